/*
 * SiteLink details response pairing the site's details with its server offers.
 */
package com.example.bingwahybrid.data.sitelink.response

data class SiteLinkDetailsResponse(
    val siteDetails: SiteDetails,
    val offers: List<OfferRemote>
)
