/*
 * Loads either the online offers or all stored offers on each call, keeps the latest list in a
 * state flow and returns that flow.
 */
package com.example.bingwahybrid.domain.offers.usecase

import com.example.bingwahybrid.domain.offers.model.Offer
import com.example.bingwahybrid.domain.offers.repository.OfferRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class GetOffersUseCase @Inject constructor(
    private val offerRepository: OfferRepository
) {
    private val _offers = MutableStateFlow<List<Offer>>(emptyList())
    val offers = _offers.asStateFlow()

    /**
     * Every call returns the same offers flow with its value replaced, so earlier collectors also
     * see later loads.
     */
    suspend operator fun invoke (remote : Boolean = false): StateFlow<List<Offer>> {
        //capture offers
        val captured = if(remote) offerRepository.getMyOnlineOffers() else offerRepository.getAllOffers()
        //update internal state
        _offers.value = captured

        //return the updated state flow
        return offers
    }
}
