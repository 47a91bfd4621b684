/*
 * Turns a site link on or off. It first calls the repository to activate or deactivate the link,
 * then saves a local copy with isActive set to match.
 */
package com.example.bingwahybrid.domain.usecase

import com.example.bingwahybrid.domain.sitelink.model.SiteLink
import com.example.bingwahybrid.domain.sitelink.repository.SiteLinkRepository
import javax.inject.Inject

class ActivateSiteLinkUseCase @Inject constructor(
    private val siteLinkRepository: SiteLinkRepository
) {
    suspend operator fun invoke(isActive: Boolean, siteLink: SiteLink) {
        try {
            if (isActive) {
                // The local copy is written only after this call returns, so if it throws, the
                // local flag keeps its old value.
                siteLinkRepository.activateSiteLink(siteLink)
                siteLinkRepository.updateSiteLinkLocal(siteLink = siteLink.copy(isActive = true))
            } else {
                siteLinkRepository.deactivateSiteLink(siteLink)
                siteLinkRepository.updateSiteLinkLocal(siteLink = siteLink.copy(isActive = false))
            }
        } catch (e: Exception) {
            throw e
        }
    }
}
