package com.example.bingwahybrid.data.sitelink.response

import com.example.bingwahybrid.domain.sitelink.enums.SiteLinkAccountType
import com.google.gson.annotations.SerializedName

/**
 * The agent's SiteLink as the API returns it; the JSON key "_id" maps to id.
 */
data class SiteLinkResponse(
    @SerializedName("_id") val id: String,
    val siteName: String,
    val siteLinkUrl: String,
    val accountType: SiteLinkAccountType,
    val accountNumber: String,
    val isActive: Boolean,
    val username: String?
)
