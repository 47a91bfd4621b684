package com.example.bingwahybrid.presentation.sitelink.viewmodel

import com.example.bingwahybrid.domain.offers.model.Offer
import kotlinx.coroutines.flow.StateFlow

/** Removes an [Offer] from the sitelink and triggers a reload. */
internal class RemoveSiteLinkOfferAction(
    private val viewModel: SiteLinkViewModel,
    private val offer: Offer
) {
    //delete offer and trigger offer reload
    suspend fun invokeThenLoadOffers(): StateFlow<List<Offer>> {
        // Runs before the reload; if it throws, offers are not fetched and the exception reaches
        // the caller.
        viewModel.deleteSiteLinkOfferUseCase.invoke(offer)
        return viewModel.getOffersUseCase.invoke(true)
    }
}
