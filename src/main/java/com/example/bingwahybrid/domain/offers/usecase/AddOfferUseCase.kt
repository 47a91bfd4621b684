/*
 * Passes an offer to OfferRepository.addOffer through a suspending invoke operator, so the
 * injected use case is called like a function.
 */
package com.example.bingwahybrid.domain.offers.usecase

import com.example.bingwahybrid.domain.offers.model.Offer
import com.example.bingwahybrid.domain.offers.repository.OfferRepository
import javax.inject.Inject

class AddOfferUseCase @Inject constructor(
    private val offerRepository: OfferRepository
) {
    suspend operator fun invoke (offer: Offer) {
        offerRepository.addOffer(offer)
    }
}
