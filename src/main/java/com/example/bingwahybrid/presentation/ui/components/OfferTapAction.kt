package com.example.bingwahybrid.presentation.ui.components

import com.example.bingwahybrid.domain.offers.model.Offer

/**
 * Passes the tapped offer to the onTapOffer callback.
 */
internal class OfferTapAction(
    private val onTapOffer: (Offer) -> Unit,
    private val offer: Offer
) : () -> Unit {
    /**
     * Uses the offer captured at construction, not one looked up at tap time.
     */
    override fun invoke() {
        onTapOffer(offer)
    }
}
