/*
 * Backs the offer list and the add/edit form with three state flows: the stored offers filtered by
 * the selected type, the form contents, and an error message. The list flow combines the
 * repository's offer stream with the selected type, so it updates when either changes. Choosing a
 * concrete type also records it in the shared repository, which sets the starting type of the form
 * in view models created afterwards. loadOffer fills the form from a stored offer, saveOffer
 * validates the form, rejects a price another offer already has, then adds or updates, and
 * deleteOffer removes an offer. Failures go into errorMessage, which any form edit clears.
 */
package com.example.bingwahybrid.presentation.offers.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.bingwahybrid.domain.offers.enums.OfferType
import com.example.bingwahybrid.domain.offers.model.Offer
import com.example.bingwahybrid.domain.offers.repository.OfferRepository
import com.example.bingwahybrid.domain.offers.repository.SharedOffersRepository
import com.example.bingwahybrid.domain.offers.usecase.AddOfferUseCase
import com.example.bingwahybrid.presentation.offers.dto.OfferDetails
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

private const val TAG = "OffersViewModel"

/**
 * The offers list with its type filter, and the add/edit form. The type chosen in the list is kept
 * in [SharedOffersRepository] so that the form opened from it starts with that type.
 */
@HiltViewModel
class OffersViewModel @Inject constructor(
    private val addOffersUseCase: AddOfferUseCase,
    private val offerRepository: OfferRepository,
    private val sharedOffersRepository: SharedOffersRepository
) : ViewModel() {

    /**
     * Starting at NONE means the list starts unfiltered.
     */
    private val _selectedOfferType = MutableStateFlow(OfferType.NONE)
    val selectedOfferType: StateFlow<OfferType> = _selectedOfferType.asStateFlow()

    /** NONE shows every offer. */
    val offers: StateFlow<List<Offer>> = combine(offerRepository.getOffers(), _selectedOfferType) { offers, type ->
        if (type == OfferType.NONE) offers else offers.filter { it.type == type }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * offerTypeToAdd is read only once, when this view model is built, so a later change to it
     * does not reset this form.
     */
    private val _offerDetails = MutableStateFlow(OfferDetails(type = sharedOffersRepository.offerTypeToAdd))
    val offerDetails: StateFlow<OfferDetails> = _offerDetails.asStateFlow()

    /**
     * Null means no error. Validation in saveOffer sets it or clears it, and updateOfferDetails
     * always clears it.
     */
    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    fun onOfferTypeSelected(offerType: OfferType) {
        _selectedOfferType.value = offerType
        // NONE is not stored, so clearing the filter keeps the last concrete type as the default
        // for new offers.
        if (offerType != OfferType.NONE) sharedOffersRepository.offerTypeToAdd = offerType
    }

    fun updateOfferDetails(details: OfferDetails) {
        _offerDetails.value = details
        // Clearing here means a message from the previous attempt does not stay on screen while
        // the user edits.
        _errorMessage.value = null
    }

    /**
     * Replaces the whole form, including any edits in progress, once the lookup returns. The price
     * becomes its decimal text, so saveOffer's toIntOrNull reads it back unchanged.
     */
    fun loadOffer(offerId: UUID) {
        viewModelScope.launch {
            val offer = offerRepository.getOfferById(offerId)
            if (offer == null) {
                _errorMessage.value = "Offer not found"
                return@launch
            }
            _offerDetails.value = OfferDetails(
                offerName = offer.name,
                ussdCode = offer.ussdCode,
                price = offer.price.toString(),
                type = offer.type,
                autoReschedule = offer.autoReschedule,
                isActive = offer.isActive
            )
        }
    }

    /**
     * Adds the form as a new offer when [offerId] is null, else updates that offer; [onSaved] runs
     * once stored. The price is what a payment is matched by, so it must be a number no other offer
     * has.
     */
    fun saveOffer(offerId: UUID?, onSaved: () -> Unit) {
        val details = _offerDetails.value
        // " 150 " trims to 150, while "1.5", "" or a number outside Int range give null and fail
        // validation below.
        val price = details.price.trim().toIntOrNull()
        _errorMessage.value = when {
            details.offerName.isBlank() -> "Enter the offer name"
            details.ussdCode.isBlank() -> "Enter the USSD code"
            price == null || price <= 0 -> "Enter the price as a whole number"
            else -> null
        }
        // The error already covers a null price, but checking it here lets the compiler treat
        // price as a non-null Int in the coroutine.
        if (_errorMessage.value != null || price == null) return
        viewModelScope.launch {
            try {
                val samePrice = offerRepository.getOfferByPrice(price)
                // A match with the same id is the offer being edited keeping its own price, so it
                // is not a clash. For a new offer, offerId is null, so any match is a clash.
                if (samePrice != null && samePrice.id != offerId) {
                    _errorMessage.value = "${samePrice.name} already has the price $price"
                    return@launch
                }
                if (offerId == null) {
                    addOffersUseCase(
                        Offer(
                            id = UUID.randomUUID(),
                            name = details.offerName.trim(),
                            ussdCode = details.ussdCode.trim(),
                            price = price,
                            type = details.type,
                            autoReschedule = details.autoReschedule,
                            isActive = details.isActive
                        )
                    )
                } else {
                    // Copying the stored offer keeps its id and any fields the form does not edit.
                    // A missing offer throws into the catch below, which shows "Offer not found".
                    val offer = offerRepository.getOfferById(offerId) ?: throw Exception("Offer not found")
                    offerRepository.updateOffer(
                        offer.copy(
                            name = details.offerName.trim(),
                            ussdCode = details.ussdCode.trim(),
                            price = price,
                            type = details.type,
                            autoReschedule = details.autoReschedule,
                            isActive = details.isActive
                        )
                    )
                }
                // Reached only when there was no price clash and no exception.
                onSaved()
            } catch (e: Exception) {
                Log.e(TAG, "Saving the offer failed", e)
                // Falls back to a fixed message when the exception carries none.
                _errorMessage.value = e.message ?: "Could not save the offer"
            }
        }
    }

    /**
     * If the delete throws, onDeleted is skipped and the error message is shown instead.
     */
    fun deleteOffer(offerId: UUID, onDeleted: () -> Unit) {
        viewModelScope.launch {
            try {
                offerRepository.deleteOfferById(offerId)
                onDeleted()
            } catch (e: Exception) {
                Log.e(TAG, "Deleting the offer failed", e)
                _errorMessage.value = e.message ?: "Could not delete the offer"
            }
        }
    }
}
