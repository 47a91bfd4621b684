/*
 * Request body for both creating and updating a SiteLink; the repository passes its fields
 * positionally.
 */
package com.example.bingwahybrid.data.sitelink.requests

import com.example.bingwahybrid.domain.sitelink.enums.SiteLinkAccountType

data class CreateSiteLinkRequest(
    val siteName: String,
    val accountType: SiteLinkAccountType,
    val accountNumber: String,
    val username: String
)
