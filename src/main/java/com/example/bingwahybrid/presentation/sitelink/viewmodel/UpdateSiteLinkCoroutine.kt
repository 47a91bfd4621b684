/*
 * Copies an existing site link with the new form values, passes it to the update use case, and
 * then sets the loading, success and message state.
 */
package com.example.bingwahybrid.presentation.sitelink.viewmodel

import com.example.bingwahybrid.domain.sitelink.model.SiteLink

internal suspend fun SiteLinkViewModel.updateSiteLinkCoroutine(username: String, siteLink: SiteLink, siteName: String, accountNumber: String){
    // Create a SiteLink object for update
    val type = accountType.value
    val updatedSiteLink = siteLink.copy(
        siteName = siteName,
        accountType = type,
        accountNumber = accountNumber,
        username = if (username.isNotEmpty()) username else siteLink.username
    )

    // Call use case to update site link
    updateSiteLinkUseCase(updatedSiteLink)

    _isLoading.value = false
    _siteLinkUpdateSuccess.value = true
    _successMessage.value = "SiteLink updated successfully"
}
