/*
 * Adds an offer through SiteLinkRepository.addSiteLinkOffer, called like a function through a
 * suspending invoke.
 */
package com.example.bingwahybrid.domain.offers.usecase

import com.example.bingwahybrid.domain.offers.model.Offer
import com.example.bingwahybrid.domain.sitelink.repository.SiteLinkRepository
import javax.inject.Inject

private const val TAG = "AddSiteLinkOfferUseCase"

class AddSiteLinkOfferUseCase @Inject constructor(
    private val siteLinkRepository: SiteLinkRepository
) {
    suspend operator fun invoke(offer: Offer) {
        try {
            siteLinkRepository.addSiteLinkOffer(offer)
        } catch (e: Exception) {
            // The stack trace is printed and the same exception is then rethrown, so callers still
            // see the failure.
            e.printStackTrace()
            throw e
        }
    }
}
