/*
 * Returns the repository's getMySiteLink result as it is, so a null result reaches the caller and
 * exceptions are not caught here.
 */
package com.example.bingwahybrid.domain.sitelink.usecase

import com.example.bingwahybrid.domain.sitelink.model.SiteLink
import com.example.bingwahybrid.domain.sitelink.repository.SiteLinkRepository
import javax.inject.Inject

class GetSiteLinkUseCase @Inject constructor(private val siteLinkRepository: SiteLinkRepository) {

    suspend operator fun invoke(): SiteLink? {
        return siteLinkRepository.getMySiteLink()
    }

}
