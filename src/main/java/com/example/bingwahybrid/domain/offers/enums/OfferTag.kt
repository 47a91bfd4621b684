/*
 * Enumerates the nine tags an Offer can optionally carry.
 */
package com.example.bingwahybrid.domain.offers.enums

enum class OfferTag {
    OFFER_1,
    OFFER_2,
    OFFER_3,
    OFFER_4,
    OFFER_5,
    OFFER_6,
    OFFER_7,
    OFFER_8,
    OFFER_9
}
