/*
 * Holds one offer's fields as immutable values; the defaults give a blank, active data offer with
 * auto-reschedule turned off.
 */
package com.example.bingwahybrid.presentation.offers.dto

import com.example.bingwahybrid.domain.offers.enums.OfferType

data class OfferDetails(
    val offerName: String = "",
    val ussdCode: String = "",
    val price: String = "",
    val type: OfferType = OfferType.DATA,
    val autoReschedule: Boolean = false,
    val isActive: Boolean = true
)
