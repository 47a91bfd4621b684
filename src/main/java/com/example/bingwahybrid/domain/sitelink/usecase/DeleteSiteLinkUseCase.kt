/*
 * Deletes a site link in two steps, the remote copy first and then the local one, and logs and
 * rethrows any failure from either step.
 */
package com.example.bingwahybrid.domain.sitelink.usecase

import android.util.Log
import com.example.bingwahybrid.domain.sitelink.model.SiteLink
import com.example.bingwahybrid.domain.sitelink.repository.SiteLinkRepository
import javax.inject.Inject

private const val TAG = "DeleteSiteLinkUseCase"

class DeleteSiteLinkUseCase @Inject constructor(private val siteLinkRepository: SiteLinkRepository) {

    suspend operator fun invoke(siteLink: SiteLink) {
        try {
            // A failure here is rethrown from the catch block, which skips the local delete and
            // leaves the local copy in place.
            siteLinkRepository.deleteSiteLinkRemote(siteLink)
        } catch (e: Exception) {
            Log.e(TAG, e.message, e)
            throw e
        }

        try {
            siteLinkRepository.deleteSiteLinkLocal(siteLink)
        } catch (e: Exception) {
            Log.e(TAG, e.message, e)
            throw e
        }
    }
}
