/*
 * Holds the offer type to add next in one injected singleton, starting as DATA.
 */
package com.example.bingwahybrid.domain.offers.repository

import com.example.bingwahybrid.domain.offers.enums.OfferType
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow

@Singleton
class SharedOffersRepository @Inject constructor() {
    /**
     * The property reads and writes this state flow's current value.
     */
    private val _offerTypeToAdd = MutableStateFlow(OfferType.DATA)
    var offerTypeToAdd: OfferType
        get() = _offerTypeToAdd.value
        set(value) {
            _offerTypeToAdd.value = value
        }
}
