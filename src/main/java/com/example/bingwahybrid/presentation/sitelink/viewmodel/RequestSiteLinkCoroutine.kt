/*
 * Sends a site-link request to the use case, adding the current account type and username.
 */
package com.example.bingwahybrid.presentation.sitelink.viewmodel

internal suspend fun SiteLinkViewModel.requestSiteLinkCoroutine(siteName: String, accountNumber: String){
    requestSiteLinkUseCase(siteName, accountNumber, accountType.value, _username.value)
}
