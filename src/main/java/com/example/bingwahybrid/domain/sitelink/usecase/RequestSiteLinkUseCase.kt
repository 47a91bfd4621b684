/*
 * Passes the site name, account number, account type and username to the repository's
 * createSiteLink in the same order, with no checks or error handling of its own.
 */
package com.example.bingwahybrid.domain.sitelink.usecase

import com.example.bingwahybrid.domain.sitelink.enums.SiteLinkAccountType
import com.example.bingwahybrid.domain.sitelink.repository.SiteLinkRepository
import javax.inject.Inject

class RequestSiteLinkUseCase @Inject constructor(private val siteLinkRepository: SiteLinkRepository) {

    suspend operator fun invoke(
        siteName: String,
        accountNumber: String,
        accountType: SiteLinkAccountType,
        username: String
    ) {
        siteLinkRepository.createSiteLink(siteName, accountNumber, accountType, username)
    }

}
