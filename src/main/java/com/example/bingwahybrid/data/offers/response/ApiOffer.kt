/*
 * Models one offer as read from a response, with Gson mapping the JSON key "_id" onto id.
 */
package com.example.bingwahybrid.data.offers.response

import com.example.bingwahybrid.domain.enums.OfferSettingKey
import com.example.bingwahybrid.domain.offers.enums.OfferTag
import com.example.bingwahybrid.domain.offers.enums.OfferType
import com.google.gson.annotations.SerializedName

/**
 * ussdCode is a String here, whereas UpdateOfferRequest holds it as a UUID.
 */
data class ApiOffer(
    @SerializedName("_id")
    val id: String,
    val name: String,
    val ussdCode: String,
    val price: Int,
    val type: OfferType,
    val tag: OfferTag? = null,
    val autoReschedule: Boolean = true,
    val isActive: Boolean = true,
    val settings: Map<OfferSettingKey, String> = emptyMap(),
    val relayDevice: String? = null
)
