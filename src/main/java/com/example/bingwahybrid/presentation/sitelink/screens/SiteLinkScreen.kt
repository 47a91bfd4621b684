/*
 * Shows the agent's SiteLink from the view model's state flows. Messages come first. With no
 * SiteLink, the screen shows either a spinner or a request prompt. Otherwise it shows the details,
 * the action buttons, the offers with their relay devices, and the agent's devices. Request, edit
 * and add-offer go through navigation by route name. Activate, deactivate, delete and remove-offer
 * call the view model directly. A change in any collected flow recomposes the column.
 */
package com.example.bingwahybrid.presentation.sitelink.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.example.bingwahybrid.presentation.navigation.Route
import com.example.bingwahybrid.presentation.sitelink.screens.components.SiteLinkOfferItem
import com.example.bingwahybrid.presentation.sitelink.viewmodel.SiteLinkViewModel
import com.example.bingwahybrid.presentation.theme.spacing
import com.example.bingwahybrid.presentation.ui.components.BackTopAppBar

/**
 * The agent's SiteLink with its actions, the offers it sells and the agent's devices; without a
 * SiteLink, the way to request one.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SiteLinkScreen(
    modifier: Modifier = Modifier,
    navController: NavHostController,
    viewModel: SiteLinkViewModel = hiltViewModel()
) {
    val siteLink by viewModel.siteLink.collectAsState()
    val offers by viewModel.offers.collectAsState()
    val offerDevices by viewModel.offerDevices.collectAsState()
    val devices by viewModel.devices.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val errorMessage by viewModel.errorMessage.collectAsState()
    val successMessage by viewModel.successMessage.collectAsState()

    // Runs again each time the screen comes back from the request, edit and add-offer screens.
    LaunchedEffect(Unit) { viewModel.loadSiteLinkData() }

    Column(modifier = modifier.fillMaxSize()) {
        BackTopAppBar(title = "SiteLink", navController = navController)
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(MaterialTheme.spacing.medium),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small)
        ) {
            // Error and success texts can both show at once. Each view model action clears both
            // when it starts.
            errorMessage?.let { Text(text = it, color = MaterialTheme.colorScheme.error) }
            successMessage?.let { Text(text = it, color = MaterialTheme.colorScheme.primary) }
            // Copied to a local val so the null check smart-casts; a property read through a
            // delegate cannot be smart-cast.
            val site = siteLink
            if (site == null) {
                // With no SiteLink, isLoading separates a fetch still in progress from an agent
                // who has none. After a failed fetch, the request prompt shows under the error.
                if (isLoading) {
                    CircularProgressIndicator()
                } else {
                    Text(text = "You have no SiteLink yet")
                    Button(onClick = { navController.navigate(Route.CreateSiteLink.name) }) { Text("Request SiteLink") }
                }
                // Returns from the Column's lambda early, so none of the SiteLink, offers or
                // devices sections render.
                return@Column
            }

            Text(text = site.siteName, style = MaterialTheme.typography.titleLarge)
            Text(text = site.url)
            Text(text = "${accountTypeLabel(site.accountType)} ${site.accountNumber}")
            site.username?.let { Text(text = "Username: $it") }
            Text(text = if (site.isActive) "Status: active" else "Status: inactive")
            Row(horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small)) {
                // Asks for the opposite of the shown state. The button is disabled while isLoading
                // is true, which covers the launched actions and the SiteLink fetch.
                Button(onClick = { viewModel.setSiteLinkActive(!site.isActive) }, enabled = !isLoading) {
                    Text(if (site.isActive) "Deactivate" else "Activate")
                }
                OutlinedButton(onClick = { navController.navigate(Route.EditSiteLink.name) }) { Text("Edit") }
                // On success the view model sets the SiteLink to null, and this screen falls back
                // to the request prompt.
                OutlinedButton(onClick = { viewModel.deleteSiteLink() }, enabled = !isLoading) { Text("Delete") }
            }

            Text(text = "Offers", style = MaterialTheme.typography.titleMedium)
            if (offers.isEmpty()) Text(text = "No offers on your SiteLink yet")
            // Each offer's device is looked up by offer id. A missing key and a null value both
            // give null, and the item then leaves out its relay line.
            offers.forEach { offer ->
                SiteLinkOfferItem(
                    offer = offer,
                    device = offerDevices[offer.id],
                    onRemove = { viewModel.removeOffer(offer) }
                )
            }
            OutlinedButton(onClick = { navController.navigate(Route.AddSiteLinkOffer.name) }) { Text("Add offers") }

            Text(text = "Devices", style = MaterialTheme.typography.titleMedium)
            if (devices.isEmpty()) Text(text = "No devices yet")
            // When a device has no name, its model is shown; when it has no connect ID, "no
            // connect ID" is shown. The app state's enum name loses a leading STATE_ and is
            // lowercased, so a name like STATE_RUNNING prints as running.
            devices.forEach { device ->
                Text(text = "${device.name ?: device.deviceModel} · ${device.connectId ?: "no connect ID"} · " +
                    device.appState.name.removePrefix("STATE_").lowercase())
            }
        }
    }
}
