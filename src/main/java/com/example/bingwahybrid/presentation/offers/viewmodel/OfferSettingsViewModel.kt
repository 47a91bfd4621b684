/*
 * Holds the editable scheduling and retry settings of one offer for a settings screen and writes
 * each change back through the repository. loadOffer fetches the offer, keeps it in currentOffer
 * and copies its fields into uiState. Each public update method changes uiState first and then
 * calls updateOffer, which copies the held offer with the current uiState values and saves it. An
 * offer must be loaded before any update; otherwise updateOffer reports "No offer loaded". Both
 * loading and saving raise isLoading while they run and put any exception's message into
 * errorMessage.
 */
package com.example.bingwahybrid.presentation.offers.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.bingwahybrid.domain.offers.model.Offer
import com.example.bingwahybrid.domain.offers.repository.OfferRepository
import com.example.bingwahybrid.presentation.offers.dto.OfferSettingsState
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class OfferSettingsViewModel @Inject constructor(
    private val offerRepository: OfferRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(OfferSettingsState())
    val uiState: StateFlow<OfferSettingsState> = _uiState.asStateFlow()

    private val _currentOffer = MutableStateFlow<Offer?>(null)
    val currentOffer: StateFlow<Offer?> = _currentOffer.asStateFlow()

    fun loadOffer(offerId: UUID) {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }

            try {
                val offer = offerRepository.getOfferById(offerId)
                if (offer == null) {
                    // The offer held in currentOffer stays as it was, and returning from inside
                    // try still runs the finally block, so isLoading is cleared.
                    _uiState.update { it.copy(errorMessage = "Offer not found") }
                    return@launch
                }
                _currentOffer.value = offer
                updateStatesFromDatabase(offer)
            } catch (e: Exception) {
                _uiState.update { it.copy(errorMessage = e.message) }
            } finally {
                _uiState.update { it.copy(isLoading = false) }
            }
        }
    }

    /**
     * Integer division turns the stored milliseconds into whole seconds, so 2500 ms shows as 2 s;
     * a later save multiplies back and writes 2000 ms.
     */
    private fun updateStatesFromDatabase(offer: Offer) {
        _uiState.update { it.copy(
            autoReschedule = offer.autoReschedule,
            autoRescheduleRunTime = offer.autoRescheduleRunTime,
            ussdTimeoutSeconds = (offer.ussdTimeoutMillis / 1000).toInt(),
            autoRetry = offer.autoRetry,
            numberOfRetries = offer.numberOfRetries,
            retryIntervalMins = offer.retryIntervalMins,
            autoRetryConnectionProblems = offer.autoRetryConnectionProblems
        ) }
    }

    /**
     * The screen calls this once it has shown the error, so the same message is not shown again.
     */
    fun clearErrorMessage() {
        _uiState.update { it.copy(errorMessage = null) }
    }

    fun updateAutoReschedule(enabled: Boolean) {
        _uiState.update { it.copy(autoReschedule = enabled) }
        updateOffer()
    }

    fun updateUssdTimeout(seconds: Int) {
        _uiState.update { it.copy(ussdTimeoutSeconds = seconds) }
        updateOffer()
    }

    fun updateAutoRetry(enabled: Boolean) {
        // Turning auto retry off also turns off retries on connection problems, so the second
        // switch does not stay on without the first.
        if (!enabled && _uiState.value.autoRetryConnectionProblems) {
            _uiState.update { it.copy(autoRetryConnectionProblems = false) }
        }
        _uiState.update { it.copy(autoRetry = enabled) }
        updateOffer()
    }

    fun updateNumberOfRetries(count: Int) {
        _uiState.update { it.copy(numberOfRetries = count) }
        updateOffer()
    }

    fun updateRetryInterval(mins: Int) {
        _uiState.update { it.copy(retryIntervalMins = mins) }
        updateOffer()
    }

    fun updateAutoRetryConnectionProblems(enabled: Boolean) {
        // This is the reverse of the rule in updateAutoRetry: enabling retries on connection
        // problems switches auto retry on as well.
        if (enabled && !_uiState.value.autoRetry) {
            _uiState.update { it.copy(autoRetry = true) }
        }
        _uiState.update { it.copy(autoRetryConnectionProblems = enabled) }
        updateOffer()
    }

    fun updateRescheduleTime(timeString: String) {
        _uiState.update { it.copy(autoRescheduleRunTime = timeString) }
        updateOffer()
    }

    private fun updateOffer() {
        // The copy is built when the coroutine runs, from whatever uiState holds at that moment.
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }

            try {
                val offer = _currentOffer.value ?: throw Exception("No offer loaded")

                // The seconds are widened with 1000L, so for example 30 s is stored as 30000 ms.
                val updatedOffer = offer.copy(
                    autoReschedule = _uiState.value.autoReschedule,
                    autoRescheduleRunTime = _uiState.value.autoRescheduleRunTime,
                    autoRetryConnectionProblems = _uiState.value.autoRetryConnectionProblems,
                    autoRetry = _uiState.value.autoRetry,
                    numberOfRetries = _uiState.value.numberOfRetries,
                    retryIntervalMins = _uiState.value.retryIntervalMins,
                    ussdTimeoutMillis = _uiState.value.ussdTimeoutSeconds * 1000L
                )

                offerRepository.updateOffer(updatedOffer)

                // currentOffer is replaced only after the repository call succeeds. If the save
                // throws, currentOffer keeps the last saved values while uiState keeps the edited
                // ones.
                _currentOffer.value = updatedOffer

            } catch (e: Exception) {
                _uiState.update { it.copy(errorMessage = e.message) }
            } finally {
                _uiState.update { it.copy(isLoading = false) }
            }
        }
    }
}
