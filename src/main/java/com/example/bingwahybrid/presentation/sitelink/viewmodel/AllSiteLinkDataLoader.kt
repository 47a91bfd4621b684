/*
 * Launches four view-model loads as sibling coroutines in the caller's scope, so they run
 * concurrently with no fixed order.
 */
package com.example.bingwahybrid.presentation.sitelink.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Launches the SiteLink screen's data loads in parallel. */
internal class AllSiteLinkDataLoader(private val viewModel: SiteLinkViewModel) {
    fun invoke(scope: CoroutineScope): Job {
        scope.launch { viewModel.loadOnlineOffers() }
        scope.launch { viewModel.fetchMySiteLink() }
        scope.launch { viewModel.loadDevices() }
        // Only this Job is returned; cancelling it leaves the other three loads running.
        return scope.launch { viewModel.syncSiteLinkPhoneNumbers() }
    }
}
