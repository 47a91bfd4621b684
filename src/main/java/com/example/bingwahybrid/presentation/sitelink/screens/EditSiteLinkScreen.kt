/*
 * Loads the agent's SiteLink into an edit form and leaves the screen once the view model reports a
 * successful update. Site name and account number live here as local state, while username and
 * account type live in the view model. When a fetched SiteLink arrives, its values are copied into
 * the form. On submit, the two local fields go to updateSiteLink, which adds the view model's
 * username itself.
 */
package com.example.bingwahybrid.presentation.sitelink.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.example.bingwahybrid.domain.sitelink.enums.SiteLinkAccountType
import com.example.bingwahybrid.presentation.sitelink.viewmodel.SiteLinkViewModel

/** Edits the agent's SiteLink (an empty username keeps the current one) and goes back once saved. */
@Composable
fun EditSiteLinkScreen(
    modifier: Modifier = Modifier,
    navController: NavHostController,
    viewModel: SiteLinkViewModel = hiltViewModel()
) {
    val siteLink by viewModel.siteLink.collectAsState()
    val username by viewModel.username.collectAsState()
    val accountType by viewModel.accountType.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val errorMessage by viewModel.errorMessage.collectAsState()
    val saved by viewModel.siteLinkUpdateSuccess.collectAsState()
    // These use remember, not rememberSaveable, so they start empty and get their values only from
    // the SiteLink effect below.
    var siteName by remember { mutableStateOf("") }
    var accountNumber by remember { mutableStateOf("") }

    // Keyed on Unit, so the fetch runs once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { viewModel.fetchMySiteLink() }
    // This runs first with null and does nothing. It runs again each time the view model emits a
    // different SiteLink, which overwrites anything typed since. The account type is pushed into
    // the view model because the form reads it from there.
    LaunchedEffect(siteLink) {
        siteLink?.let {
            siteName = it.siteName
            accountNumber = it.accountNumber
            viewModel.onAccountTypeSelected(it.accountType)
        }
    }
    // Runs whenever the flag changes: false does nothing, and true pops the screen.
    LaunchedEffect(saved) {
        if (saved) navController.popBackStack()
    }

    SiteLinkForm(
        title = "Edit SiteLink",
        siteName = siteName,
        onSiteNameChange = { siteName = it },
        accountType = accountType,
        onAccountTypeSelected = viewModel::onAccountTypeSelected,
        accountNumber = accountNumber,
        onAccountNumberChange = { accountNumber = it },
        username = username,
        onUsernameChange = viewModel::onUsernameChange,
        usernameLabel = "New username (optional)",
        buttonText = "Save",
        isLoading = isLoading,
        errorMessage = errorMessage,
        onSubmit = { viewModel.updateSiteLink(siteName, accountNumber) },
        onBack = { navController.popBackStack() },
        modifier = modifier
    )
}

/**
 * Renders the form with fixed values, so the preview needs no view model or navigation. The
 * callbacks are the no-op singletons.
 */
@Preview
@Composable
private fun EditSiteLinkScreenPreview() {
    SiteLinkForm(
        title = "Edit SiteLink",
        siteName = "Jane's Bundles",
        onSiteNameChange = {},
        accountType = SiteLinkAccountType.TILL,
        onAccountTypeSelected = EditSiteLinkPreviewOnAccountTypeSelected,
        accountNumber = "123456",
        onAccountNumberChange = {},
        username = "",
        onUsernameChange = {},
        usernameLabel = "New username (optional)",
        buttonText = "Save",
        isLoading = false,
        errorMessage = null,
        onSubmit = EditSiteLinkPreviewOnSubmit,
        onBack = EditSiteLinkPreviewOnBack
    )
}
