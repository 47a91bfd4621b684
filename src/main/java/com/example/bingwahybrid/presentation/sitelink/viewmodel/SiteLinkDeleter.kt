/*
 * Keeps the SiteLink given at construction and, when invoked, hands it to the view model's delete
 * use case.
 */
package com.example.bingwahybrid.presentation.sitelink.viewmodel

import com.example.bingwahybrid.domain.sitelink.model.SiteLink

/** Deletes the given [SiteLink]. */
internal class SiteLinkDeleter(
    private val viewModel: SiteLinkViewModel,
    private val currentSiteLink: SiteLink
) {
    suspend fun invoke() {
        viewModel.deleteSiteLinkUseCase.invoke(currentSiteLink)
    }
}
