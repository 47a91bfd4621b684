/*
 * Declares the SiteLink store, which keeps a remote copy and one on the phone. Updates and deletes
 * come in Remote and Local forms, so each caller picks which side to change. Offers, activation,
 * username checks and the agent's devices sit behind the same interface.
 */
package com.example.bingwahybrid.domain.sitelink.repository

import com.example.bingwahybrid.domain.devices.model.Device
import com.example.bingwahybrid.domain.offers.model.Offer
import com.example.bingwahybrid.domain.sitelink.enums.SiteLinkAccountType
import com.example.bingwahybrid.domain.sitelink.model.SiteLink

interface SiteLinkRepository {
    suspend fun createSiteLink(siteName: String, accountNumber: String, accountType: SiteLinkAccountType, username: String)
    suspend fun getMySiteLink(): SiteLink?
    suspend fun updateSiteLinkRemote(siteLink: SiteLink)
    suspend fun updateSiteLinkLocal(siteLink: SiteLink)
    suspend fun activateSiteLink(siteLink: SiteLink)
    suspend fun deactivateSiteLink(siteLink: SiteLink)
    suspend fun deleteSiteLinkRemote(siteLink: SiteLink)
    suspend fun deleteSiteLinkLocal(siteLink: SiteLink)
    suspend fun addSiteLinkOffer(offer: Offer)
    suspend fun deleteSiteLinkOffer(offer: Offer)
    suspend fun checkUsernameAvailability(username: String): Boolean

    /** The agent's devices, which can relay the SiteLink's offers. */
    suspend fun getAgentDevices(): List<Device>

    /** Drops the SiteLink kept on the phone (on logout). */
    suspend fun clearLocalSiteLink()
}
