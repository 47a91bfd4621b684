package com.example.bingwahybrid.data.sitelink.requests

// Model for updating a SiteLink offer
data class UpdateSiteLinkOfferRequest(
    val name: String,
    val ussdCode: String,
    val price: Int,
    val type: String,
    val tag: String?
)
