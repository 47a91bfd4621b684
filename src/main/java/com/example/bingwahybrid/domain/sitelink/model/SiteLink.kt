/*
 * Holds one agent's SiteLink: its page address, the account customers pay into and whether it is
 * active.
 */
package com.example.bingwahybrid.domain.sitelink.model

import com.example.bingwahybrid.domain.sitelink.enums.SiteLinkAccountType

data class SiteLink(
    val id: String,
    val siteName: String,
    val url: String,
    val accountType: SiteLinkAccountType,
    val accountNumber: String,
    val isActive: Boolean,
    val username: String? = null
)
