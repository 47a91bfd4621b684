package com.example.bingwahybrid.presentation.ui.components

import com.example.bingwahybrid.domain.offers.model.Offer

/**
 * No-op default for the InfoCard onTapOffer callback.
 */
internal class IgnoreOfferTapAction : (Offer) -> Unit {
    /**
     * Ignores the offer, so taps do nothing when no onTapOffer handler is supplied.
     */
    override fun invoke(offer: Offer) {
        // No-op
    }
}
