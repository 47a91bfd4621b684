/*
 * Updates a site link remotely and then locally, logging each failure with its message and stack
 * trace and rethrowing it.
 */
package com.example.bingwahybrid.domain.sitelink.usecase

import android.util.Log
import com.example.bingwahybrid.domain.sitelink.model.SiteLink
import com.example.bingwahybrid.domain.sitelink.repository.SiteLinkRepository
import javax.inject.Inject

private const val TAG = "UpdateSiteLinkUseCase"

class UpdateSiteLinkUseCase @Inject constructor(private val siteLinkRepository: SiteLinkRepository) {

    suspend operator fun invoke(updatedSiteLink: SiteLink) {

        try {
            // Runs before the local update; if it throws, the rethrow skips the local write, so
            // the local copy keeps its old values.
            siteLinkRepository.updateSiteLinkRemote(updatedSiteLink)
        } catch (e: Exception) {
            Log.e(TAG, e.message.toString())
            e.printStackTrace()
            throw e
        }

        try {
            siteLinkRepository.updateSiteLinkLocal(updatedSiteLink)
        } catch (e: Exception) {
            // A null exception message is logged as the text "null".
            Log.e(TAG, e.message.toString())
            e.printStackTrace()
            throw e
        }
    }

}
