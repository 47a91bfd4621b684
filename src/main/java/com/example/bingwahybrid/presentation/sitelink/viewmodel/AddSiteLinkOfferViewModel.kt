/*
 * Lists the offers from the offer repository that are not among the online offers, narrowed by a
 * selected offer type, and adds a chosen offer to the site link. Three flows (repository offers,
 * online offers and the selected type) are combined into filteredOffers for the ViewModel's
 * lifetime. Adds run one coroutine per offer and track progress per offer id, while
 * loadOnlineOffers is a suspend function the caller must run in its own coroutine.
 */
package com.example.bingwahybrid.presentation.sitelink.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.bingwahybrid.domain.offers.enums.OfferType
import com.example.bingwahybrid.domain.offers.model.Offer
import com.example.bingwahybrid.domain.offers.repository.OfferRepository
import com.example.bingwahybrid.domain.offers.usecase.AddSiteLinkOfferUseCase
import com.example.bingwahybrid.domain.offers.usecase.GetOffersUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class AddSiteLinkOfferViewModel @Inject constructor(
    private val getOffersUseCase: GetOffersUseCase,
    private val offerRepository: OfferRepository,
    private val addSiteLinkOfferUseCase: AddSiteLinkOfferUseCase
) : ViewModel() {

    private val onlineOffers: StateFlow<List<Offer>> = getOffersUseCase.offers

    /**
     * WhileSubscribed(5000) keeps the repository flow active while a collector exists, and the
     * combine started in init is that collector; until the repository first emits, the value is an
     * empty list.
     */
    private val allOffers: StateFlow<List<Offer>> = offerRepository.getOffers()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    // Offer type selection
    private val _selectedOfferType = MutableStateFlow<OfferType>(OfferType.NONE)
    val selectedOfferType: StateFlow<OfferType> = _selectedOfferType

    private val _filteredOffers = MutableStateFlow<List<Offer>>(emptyList())
    val filteredOffers: StateFlow<List<Offer>> = _filteredOffers

    /**
     * Maps offer id to an in-flight flag. Each update writes a new map because StateFlow emits
     * only when the new value is not equal to the old one. Entries are set to false, never
     * removed.
     */
    private val _loadingStates = MutableStateFlow<Map<UUID, Boolean>>(mutableMapOf())
    val loadingStates: StateFlow<Map<UUID, Boolean>> = _loadingStates

    private val _successMessage = MutableStateFlow<String?>(null)
    val successMessage: StateFlow<String?> = _successMessage.asStateFlow()

    private val _isSiteLinkLoading = MutableStateFlow(false)
    val isSiteLinkLoading: StateFlow<Boolean> = _isSiteLinkLoading.asStateFlow()

    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    /**
     * Starting the collection here keeps filteredOffers current even before the UI observes it.
     */
    init {
        observeFilteredOffers()
    }

    private fun observeFilteredOffers() {
        // Recomputes whenever any source emits. Example: repository ids {a, b, c}, online ids {b},
        // type DATA gives the DATA-typed offers among a and c.
        combine(
            allOffers,
            selectedOfferType,
            onlineOffers
        ) { offline, selectedType, online ->
            // Filter out offline offers that are already in online offers
            val filteredOffline = offline.filter { offlineOffer ->
                !online.any { it.id == offlineOffer.id }
            }

            // Apply type filter
            filterOffers(filteredOffline, selectedType)
        }
            .onEach { filtered ->
                _filteredOffers.value = filtered
            }
            .launchIn(viewModelScope)
    }

    private fun filterOffers(offers: List<Offer>, offerType: OfferType): List<Offer> {
        // Because this when has no else branch, adding an OfferType constant will not compile
        // until a branch is added here.
        return when (offerType) {
            OfferType.NONE -> offers
            OfferType.DATA -> offers.filter { it.type == OfferType.DATA }
            OfferType.VOICE -> offers.filter { it.type == OfferType.VOICE }
            OfferType.SMS -> offers.filter { it.type == OfferType.SMS }
        }
    }

    fun onOfferTypeSelected(offerType: OfferType) {
        _selectedOfferType.value = offerType
    }

    /**
     * Returns true if the use case call completes and false if it throws, storing the exception
     * message in errorMessage. The finally block clears the loading flag on both paths.
     */
    suspend fun loadOnlineOffers(): Boolean {
        _isSiteLinkLoading.value = true
        return try {
            getOffersUseCase(true)
            true
        } catch (e: Exception) {
            _errorMessage.value = e.message
            false
        } finally {
            _isSiteLinkLoading.value = false
        }
    }

    fun addOfferToSiteLink(offer: Offer) {
        // Each call gets its own coroutine, so several offers can be in flight at once.
        viewModelScope.launch {
            // Set loading state for this specific offer
            _loadingStates.value = _loadingStates.value.toMutableMap().apply {
                put(offer.id, true)
            }

            try {
                // Both calls run in order off the main thread; if the add throws, the second call
                // is skipped.
                withContext(Dispatchers.IO) {
                    addSiteLinkOfferUseCase(offer)
                    getOffersUseCase(true)
                }
                // Set only after both calls have completed.
                _successMessage.value = "Offer added successfully"
            } catch (e: Exception) {
                _errorMessage.value = e.message
            } finally {
                // Clear loading state for this offer
                _loadingStates.value = _loadingStates.value.toMutableMap().apply {
                    put(offer.id, false)
                }
            }
        }
    }

}
