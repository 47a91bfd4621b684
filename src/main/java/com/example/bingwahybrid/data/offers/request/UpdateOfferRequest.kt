/*
 * Holds the fields sent when changing an offer.
 */
package com.example.bingwahybrid.data.offers.request

import com.example.bingwahybrid.domain.enums.OfferSettingKey
import com.example.bingwahybrid.domain.offers.enums.OfferTag
import com.example.bingwahybrid.domain.offers.enums.OfferType
import java.util.UUID

/**
 * Only name, ussdCode, price and type must be given; the rest default to no tag, both flags on, no
 * settings and no relay device.
 */
data class UpdateOfferRequest(
    val name: String,
    val ussdCode: UUID,
    val price: Int,
    val type: OfferType,
    val tag: OfferTag? = null,
    val autoReschedule: Boolean = true,
    val isActive: Boolean = true,
    val settings: Map<OfferSettingKey, String> = emptyMap(),
    val relayDevice: String? = null
)
