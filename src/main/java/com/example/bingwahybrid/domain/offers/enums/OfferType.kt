/*
 * Enumerates the offer kinds; each Offer stores one, serialized by name.
 */
package com.example.bingwahybrid.domain.offers.enums

enum class OfferType {
    NONE,
    VOICE,
    DATA,
    SMS,;
}
