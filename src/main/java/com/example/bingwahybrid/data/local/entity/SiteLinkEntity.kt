package com.example.bingwahybrid.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.example.bingwahybrid.domain.sitelink.enums.SiteLinkAccountType

/**
 * Entity representing a SiteLink configuration stored locally.
 *
 * This entity stores the information needed to configure and display these links in the app.
 *
 * @property id Unique identifier for the SiteLink
 * @property siteName Display name of the SiteLink
 * @property accountType Type of account this link is associated with
 * @property accountNumber Associated financial account number if applicable
 * @property siteLinkURL URL that the link points to
 * @property isActive Whether this SiteLink is currently active and should be displayed
 * @property username Optional username
 */
@Entity("site_link_table")
data class SiteLinkEntity(
    @PrimaryKey val id: String,
    val siteName: String,
    val accountType: SiteLinkAccountType,
    val accountNumber: String,
    val siteLinkURL: String,
    val isActive: Boolean,
    val username: String? = null
)
