/*
 * Name and active flag of a site, as returned in SiteLink details.
 */
package com.example.bingwahybrid.data.sitelink.response

data class SiteDetails(
    val siteName: String,
    val isActive: Boolean
)
