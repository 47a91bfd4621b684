/*
 * Keeps all SiteLink screen state in mutable flows that are exposed read-only. User actions run
 * through launchAction, which sets the loading flag, clears both messages and turns any exception
 * into the error text. The offers flow is taken straight from GetOffersUseCase, and init combines
 * it with the device list so the offer-to-device mapper reruns when either changes. Several helper
 * classes receive the view model itself, and the members marked internal are the ones they can
 * reach within the module.
 */
package com.example.bingwahybrid.presentation.sitelink.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.bingwahybrid.domain.devices.model.Device
import com.example.bingwahybrid.domain.offers.model.Offer
import com.example.bingwahybrid.domain.offers.usecase.GetOffersUseCase
import com.example.bingwahybrid.domain.repository.PaymentRepository
import com.example.bingwahybrid.domain.sitelink.enums.SiteLinkAccountType
import com.example.bingwahybrid.domain.utils.formatPhoneToTenDigits
import com.example.bingwahybrid.domain.sitelink.model.SiteLink
import com.example.bingwahybrid.domain.sitelink.repository.SiteLinkRepository
import com.example.bingwahybrid.domain.sitelink.usecase.DeleteSiteLinkOfferUseCase
import com.example.bingwahybrid.domain.sitelink.usecase.DeleteSiteLinkUseCase
import com.example.bingwahybrid.domain.sitelink.usecase.GetSiteLinkUseCase
import com.example.bingwahybrid.domain.sitelink.usecase.RequestSiteLinkUseCase
import com.example.bingwahybrid.domain.sitelink.usecase.UpdateSiteLinkUseCase
import com.example.bingwahybrid.domain.usecase.ActivateSiteLinkUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

/**
 * The agent's SiteLink (request, view, edit, activate or deactivate, delete), the online offers it
 * sells and the devices that relay them. Each screen gets its own instance.
 */
@HiltViewModel
class SiteLinkViewModel @Inject constructor(
    private val getSiteLinkUseCase: GetSiteLinkUseCase,
    internal val requestSiteLinkUseCase: RequestSiteLinkUseCase,
    internal val getOffersUseCase: GetOffersUseCase,
    internal val deleteSiteLinkOfferUseCase: DeleteSiteLinkOfferUseCase,
    private val activateSiteLinkUseCase: ActivateSiteLinkUseCase,
    internal val updateSiteLinkUseCase: UpdateSiteLinkUseCase,
    internal val deleteSiteLinkUseCase: DeleteSiteLinkUseCase,
    // Named by the committed factory; nothing on the SiteLink screens pays.
    paymentRepository: PaymentRepository,
    internal val siteLinkRepository: SiteLinkRepository
) : ViewModel() {

    private val _siteLink = MutableStateFlow<SiteLink?>(null)
    val siteLink: StateFlow<SiteLink?> = _siteLink.asStateFlow()

    /**
     * The use case's own flow is shared directly, so any load through getOffersUseCase, such as
     * loadOnlineOffers, shows up here.
     */
    val offers: StateFlow<List<Offer>> = getOffersUseCase.offers

    private val _devices = MutableStateFlow<List<Device>>(emptyList())
    val devices: StateFlow<List<Device>> = _devices.asStateFlow()

    /**
     * Keyed by offer id; a missing key and a null value both mean no device.
     */
    internal val _offerDevices = MutableStateFlow<Map<UUID, Device?>>(emptyMap())
    val offerDevices: StateFlow<Map<UUID, Device?>> = _offerDevices.asStateFlow()

    internal val _username = MutableStateFlow("")
    val username: StateFlow<String> = _username.asStateFlow()

    /**
     * Starts at TILL, which a new request uses unless another type is picked. The edit screen
     * overwrites it from the loaded SiteLink.
     */
    private val _accountType = MutableStateFlow(SiteLinkAccountType.TILL)
    val accountType: StateFlow<SiteLinkAccountType> = _accountType.asStateFlow()

    internal val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    internal val _siteLinkUpdateSuccess = MutableStateFlow(false)
    val siteLinkUpdateSuccess: StateFlow<Boolean> = _siteLinkUpdateSuccess.asStateFlow()

    internal val _successMessage = MutableStateFlow<String?>(null)
    val successMessage: StateFlow<String?> = _successMessage.asStateFlow()

    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    init {
        // Both inputs are StateFlows that always hold a value, so combine runs the mapper at once
        // and again on each emission of either. launchIn drops the lambda's result and collects in
        // viewModelScope until the view model is cleared.
        combine(_devices, offers) { devices, offers -> OfferDeviceMapper(this).invoke(devices, offers) }
            .launchIn(viewModelScope)
    }

    fun loadSiteLinkData() {
        // Passes viewModelScope to the loader, so its work is cancelled together with the view
        // model.
        AllSiteLinkDataLoader(this).invoke(viewModelScope)
    }

    suspend fun loadOnlineOffers() {
        getOffersUseCase(true)
    }

    suspend fun fetchMySiteLink() {
        // Handles the loading flag itself and clears no earlier messages. A null result, which the
        // screen shows as having no SiteLink, is stored as it is. When called inside launchAction,
        // as after a request, this finally turns loading off before launchAction's own finally
        // does.
        _isLoading.value = true
        try {
            _siteLink.value = getSiteLinkUseCase()
        } catch (e: Exception) {
            // A failure keeps the previous SiteLink and stores the raw message, which may be null.
            _errorMessage.value = e.message
        } finally {
            _isLoading.value = false
        }
    }

    suspend fun loadDevices() {
        try {
            // On failure the previous device list stays, and the loading flag is not touched.
            _devices.value = siteLinkRepository.getAgentDevices()
        } catch (e: Exception) {
            _errorMessage.value = e.message
        }
    }

    /**
     * A PHONE_NUMBER SiteLink's account number is where customers send money; it is kept in the app's
     * ten-digit form (as customers' numbers are), and the server's copy is updated when it differs.
     */
    suspend fun syncSiteLinkPhoneNumbers() {
        try {
            // Fetches afresh instead of reading _siteLink. It returns quietly when there is no
            // SiteLink or the account is not PHONE_NUMBER.
            val current = getSiteLinkUseCase() ?: return
            if (current.accountType != SiteLinkAccountType.PHONE_NUMBER) return
            val formatted = current.accountNumber.formatPhoneToTenDigits()
            // Writes only when formatting changed the number, so a number already in ten-digit
            // form causes no server call. The local copy changes only after the update returns.
            if (formatted != current.accountNumber) {
                updateSiteLinkUseCase(current.copy(accountNumber = formatted))
                _siteLink.value = current.copy(accountNumber = formatted)
            }
        } catch (e: Exception) {
            _errorMessage.value = e.message
        }
    }

    fun onUsernameChange(username: String) {
        _username.value = username
    }

    fun onAccountTypeSelected(accountType: SiteLinkAccountType) {
        _accountType.value = accountType
    }

    /** Refused before any call when a field is empty; a taken username is refused before the request. */
    fun requestSiteLink(siteName: String, accountNumber: String) {
        // Checked before launching, so a blank field sets the error without touching the loading
        // flag or the success message. The username comes from the view model's state, not from
        // the arguments.
        if (siteName.isBlank() || accountNumber.isBlank() || _username.value.isBlank()) {
            _errorMessage.value = "Enter the site name, account number and username"
            return
        }
        launchAction {
            // The loading flag is already on and both messages are cleared at this point. A taken
            // username ends the action with its own error, and no request is sent.
            if (!UsernameAvailabilityChecker(this).invoke()) {
                _errorMessage.value = "Username ${_username.value} is not available"
                return@launchAction
            }
            // After the request, the SiteLink is fetched again so the screen shows the server's
            // copy. If the request throws, the fetch is skipped and launchAction's handler reports
            // the error.
            requestSiteLinkCoroutine(siteName, accountNumber)
            fetchMySiteLink()
        }
    }

    fun updateSiteLink(siteName: String, accountNumber: String) {
        // With no SiteLink loaded, the call is ignored without any message.
        val current = _siteLink.value ?: return
        if (siteName.isBlank() || accountNumber.isBlank()) {
            _errorMessage.value = "Enter the site name and account number"
            return
        }
        // _username.value is read when the coroutine runs, not when the button is tapped.
        launchAction { updateSiteLinkCoroutine(_username.value, current, siteName, accountNumber) }
    }

    fun setSiteLinkActive(active: Boolean) {
        val current = _siteLink.value ?: return
        launchAction {
            // The local copy is changed only after the use case returns, so a failure leaves the
            // shown status as it was.
            activateSiteLinkUseCase(active, current)
            _siteLink.value = current.copy(isActive = active)
            _successMessage.value = if (active) "SiteLink activated" else "SiteLink deactivated"
        }
    }

    fun deleteSiteLink() {
        val current = _siteLink.value ?: return
        launchAction {
            // The SiteLink is cleared locally only after the deleter returns without throwing.
            SiteLinkDeleter(this, current).invoke()
            _siteLink.value = null
            _successMessage.value = "SiteLink deleted"
        }
    }

    fun removeOffer(offer: Offer) {
        launchAction {
            // The success message is set only if this call returns without throwing.
            RemoveSiteLinkOfferAction(this, offer).invokeThenLoadOffers()
            _successMessage.value = "Offer removed"
        }
    }

    /** Runs [action] with the loading flag set; a failure becomes the error message. */
    private fun launchAction(action: suspend () -> Unit) {
        viewModelScope.launch {
            _isLoading.value = true
            // Both messages are cleared before each action, so only the latest outcome shows.
            _errorMessage.value = null
            _successMessage.value = null
            try {
                action()
            } catch (e: Exception) {
                // A null exception message becomes a generic text here. fetchMySiteLink and
                // loadDevices store it unchanged.
                _errorMessage.value = e.message ?: "Something went wrong"
            } finally {
                _isLoading.value = false
            }
        }
    }
}
