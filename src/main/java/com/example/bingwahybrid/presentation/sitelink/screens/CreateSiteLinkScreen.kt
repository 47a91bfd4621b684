/*
 * A screen for requesting a SiteLink, together with the stateless form it draws and the label
 * helper for account types. Account type, username, loading and error live in SiteLinkViewModel.
 * Site name and account number are held locally and handed to requestSiteLink on submit. The
 * screen watches the view model's siteLink and pops back once it is non-null. SiteLinkForm keeps
 * no state of its own: every value and change callback comes from its caller.
 */
package com.example.bingwahybrid.presentation.sitelink.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.example.bingwahybrid.R
import com.example.bingwahybrid.domain.sitelink.enums.SiteLinkAccountType
import com.example.bingwahybrid.presentation.sitelink.viewmodel.SiteLinkViewModel
import com.example.bingwahybrid.presentation.theme.spacing

/** Requests the agent's SiteLink; once the new SiteLink is read back, goes back to the SiteLink screen. */
@Composable
fun CreateSiteLinkScreen(
    modifier: Modifier = Modifier,
    navController: NavHostController,
    viewModel: SiteLinkViewModel = hiltViewModel()
) {
    val siteLink by viewModel.siteLink.collectAsState()
    val username by viewModel.username.collectAsState()
    val accountType by viewModel.accountType.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val errorMessage by viewModel.errorMessage.collectAsState()
    // These two fields use remember, not rememberSaveable, so their text is lost if the activity
    // is recreated.
    var siteName by remember { mutableStateOf("") }
    var accountNumber by remember { mutableStateOf("") }

    // Keyed on siteLink, this runs again whenever the value changes, and any non-null value pops
    // the screen. If the view model already holds a SiteLink when the screen opens, it pops at
    // once.
    LaunchedEffect(siteLink) {
        if (siteLink != null) navController.popBackStack()
    }

    // Submit passes only the two local fields. Username and account type reach the view model
    // earlier, through their own change callbacks.
    SiteLinkForm(
        title = "Request SiteLink",
        siteName = siteName,
        onSiteNameChange = { siteName = it },
        accountType = accountType,
        onAccountTypeSelected = viewModel::onAccountTypeSelected,
        accountNumber = accountNumber,
        onAccountNumberChange = { accountNumber = it },
        username = username,
        onUsernameChange = viewModel::onUsernameChange,
        usernameLabel = "Username",
        buttonText = "Request",
        isLoading = isLoading,
        errorMessage = errorMessage,
        onSubmit = { viewModel.requestSiteLink(siteName, accountNumber) },
        onBack = { navController.popBackStack() },
        modifier = modifier
    )
}

/** The SiteLink's fields, shared by the request and edit screens. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SiteLinkForm(
    title: String,
    siteName: String,
    onSiteNameChange: (String) -> Unit,
    accountType: SiteLinkAccountType,
    onAccountTypeSelected: (SiteLinkAccountType) -> Unit,
    accountNumber: String,
    onAccountNumberChange: (String) -> Unit,
    username: String,
    onUsernameChange: (String) -> Unit,
    usernameLabel: String,
    buttonText: String,
    isLoading: Boolean,
    errorMessage: String?,
    onSubmit: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The back icon calls onBack and does not navigate by itself, so each caller decides what back
    // does.
    Column(modifier = modifier.fillMaxSize()) {
        TopAppBar(title = { Text(text = title) }, navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(painter = painterResource(id = R.drawable.arrow_back), contentDescription = "Back")
            }
        })
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(MaterialTheme.spacing.medium),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small)
        ) {
            OutlinedTextField(
                value = siteName,
                onValueChange = onSiteNameChange,
                label = { Text("Site name") },
                singleLine = true,
                modifier = Modifier.fillMaxWidth()
            )
            Text(text = "Customers pay to", style = MaterialTheme.typography.titleSmall)
            Row(horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small)) {
                // Draws one chip per SiteLinkAccountType entry, in declaration order. A new entry
                // gets a chip automatically but also needs a label in accountTypeLabel.
                SiteLinkAccountType.entries.forEach { type ->
                    FilterChip(
                        selected = type == accountType,
                        onClick = { onAccountTypeSelected(type) },
                        label = { Text(accountTypeLabel(type)) }
                    )
                }
            }
            OutlinedTextField(
                value = accountNumber,
                onValueChange = onAccountNumberChange,
                label = { Text("Account number") },
                singleLine = true,
                modifier = Modifier.fillMaxWidth()
            )
            OutlinedTextField(
                value = username,
                onValueChange = onUsernameChange,
                label = { Text(usernameLabel) },
                singleLine = true,
                modifier = Modifier.fillMaxWidth()
            )
            errorMessage?.let { Text(text = it, color = MaterialTheme.colorScheme.error) }
            // Disabled while isLoading, so a request in progress cannot be sent again from this
            // button.
            Button(onClick = onSubmit, enabled = !isLoading, modifier = Modifier.fillMaxWidth()) {
                Text(buttonText)
            }
        }
    }
}

/**
 * An exhaustive when with no else branch, so adding an account type will not compile until it gets
 * a label here.
 */
internal fun accountTypeLabel(type: SiteLinkAccountType): String = when (type) {
    SiteLinkAccountType.TILL -> "Till"
    SiteLinkAccountType.PAYBILL -> "Paybill"
    SiteLinkAccountType.PHONE_NUMBER -> "Phone number"
}
