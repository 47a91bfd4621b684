/*
 * Keeps an agent's SiteLink on the server through the API service and a local copy in the site
 * link table, with separate remote and local operations that callers combine as needed. Most
 * remote calls end in bodyOrThrow, so a failed response surfaces as an exception. Offers are
 * created and deleted through the general offer endpoints, and device listing is delegated to the
 * device repository.
 */
package com.example.bingwahybrid.data.sitelink.repository

import com.example.bingwahybrid.data.local.dao.SiteLinkDao
import com.example.bingwahybrid.data.mappers.toDomain
import com.example.bingwahybrid.data.mappers.toEntity
import com.example.bingwahybrid.data.offers.response.ApiOffer
import com.example.bingwahybrid.data.remote.api.ApiService
import com.example.bingwahybrid.data.remote.api.bodyOrThrow
import com.example.bingwahybrid.data.sitelink.requests.CreateSiteLinkRequest
import com.example.bingwahybrid.domain.devices.model.Device
import com.example.bingwahybrid.domain.devices.repository.DeviceRepository
import com.example.bingwahybrid.domain.offers.model.Offer
import com.example.bingwahybrid.domain.sitelink.enums.SiteLinkAccountType
import com.example.bingwahybrid.domain.sitelink.model.SiteLink
import com.example.bingwahybrid.domain.sitelink.repository.SiteLinkRepository
import javax.inject.Inject

private const val TAG = "SiteLinkRepositoryImpl"

/**
 * The SiteLink lives on the server; the device keeps a copy in the site link table. Its offers are
 * the agent's online offers.
 */
class SiteLinkRepositoryImpl @Inject constructor(
    private val apiService: ApiService,
    private val siteLinkDao: SiteLinkDao,
    private val deviceRepository: DeviceRepository
) : SiteLinkRepository {

    override suspend fun createSiteLink(siteName: String, accountNumber: String, accountType: SiteLinkAccountType, username: String) {
        // Arguments follow the request's field order (type before number), which is not this
        // method's parameter order.
        apiService.createSiteLink(CreateSiteLinkRequest(siteName, accountType, accountNumber, username)).bodyOrThrow()
    }

    /** Null when the agent has no SiteLink (404); other failures throw. */
    override suspend fun getMySiteLink(): SiteLink? {
        val response = apiService.getMySiteLink()
        // The 404 check runs before bodyOrThrow so that a missing link becomes null instead of an
        // exception.
        if (response.code() == 404) return null
        // A successful response with no body or no data also yields null.
        return response.bodyOrThrow()?.data?.toDomain()
    }

    override suspend fun updateSiteLinkRemote(siteLink: SiteLink) {
        // Update reuses the create request shape; a missing username is sent as an empty string
        // because the request field is non-null.
        val request = CreateSiteLinkRequest(siteLink.siteName, siteLink.accountType, siteLink.accountNumber, siteLink.username.orEmpty())
        apiService.updateSiteLink(siteLink.id, request).bodyOrThrow()
    }

    override suspend fun updateSiteLinkLocal(siteLink: SiteLink) {
        // Touches only the local copy; the server is changed separately by updateSiteLinkRemote.
        siteLinkDao.upsert(siteLink.toEntity())
    }

    override suspend fun activateSiteLink(siteLink: SiteLink) {
        apiService.activateSiteLink(siteLink.id).bodyOrThrow()
    }

    override suspend fun deactivateSiteLink(siteLink: SiteLink) {
        apiService.deactivateSiteLink(siteLink.id).bodyOrThrow()
    }

    override suspend fun deleteSiteLinkRemote(siteLink: SiteLink) {
        apiService.deleteSiteLink(siteLink.id).bodyOrThrow()
    }

    override suspend fun deleteSiteLinkLocal(siteLink: SiteLink) {
        // The row to delete is identified by the entity mapped from the domain model.
        siteLinkDao.delete(siteLink.toEntity())
    }

    override suspend fun addSiteLinkOffer(offer: Offer) {
        // The domain offer is copied field by field into the API shape, with its id turned into a
        // string.
        val apiOffer = ApiOffer(
            id = offer.id.toString(),
            name = offer.name,
            ussdCode = offer.ussdCode,
            price = offer.price,
            type = offer.type,
            tag = offer.tag,
            autoReschedule = offer.autoReschedule,
            isActive = offer.isActive,
            relayDevice = offer.relayDevice
        )
        apiService.createOffer(apiOffer).bodyOrThrow()
    }

    override suspend fun deleteSiteLinkOffer(offer: Offer) {
        // The offer id is sent as a string, matching how addSiteLinkOffer sends it.
        apiService.deleteOffer(offer.id.toString()).bodyOrThrow()
    }

    override suspend fun clearLocalSiteLink() = siteLinkDao.deleteAll()

    /**
     * A missing body, data or flag counts as not available.
     */
    override suspend fun checkUsernameAvailability(username: String): Boolean =
        apiService.checkUsernameAvailability(username).bodyOrThrow()?.data?.available ?: false

    override suspend fun getAgentDevices(): List<Device> = deviceRepository.getAgentDevices()
}
