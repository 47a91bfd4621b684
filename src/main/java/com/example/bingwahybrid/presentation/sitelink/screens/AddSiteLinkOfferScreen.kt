/*
 * Shows the list of offers that can be added to SiteLink, filtered by type chips.
 * AddSiteLinkOfferScreen collects four state flows from AddSiteLinkOfferViewModel, asks it to load
 * online offers on first composition, and sends chip taps back to the view model. An empty
 * filtered list shows EmptyOffersState, whose message depends on the selected type. Otherwise a
 * lazy list shows either one spinner, while the SiteLink loading flag is set, or one
 * AddSiteLinkOfferItem per offer.
 */
package com.example.bingwahybrid.presentation.sitelink.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Inbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.example.bingwahybrid.domain.offers.enums.OfferType
import com.example.bingwahybrid.presentation.offers.components.OfferScreenFilterChips
import com.example.bingwahybrid.presentation.sitelink.viewmodel.AddSiteLinkOfferViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddSiteLinkOfferScreen(
    modifier: Modifier = Modifier,
    navController: NavHostController,
    viewModel: AddSiteLinkOfferViewModel = hiltViewModel()
)
{
    // Each collectAsState recomposes the screen on every emission, so a change to the filtered
    // list switches between the empty state and the list.
    val offers by viewModel.filteredOffers.collectAsState()
    val selectedOfferType by viewModel.selectedOfferType.collectAsState()
    // The whole loadingStates value goes to every item, so each item must look up its own entry.
    val loadingStates by viewModel.loadingStates.collectAsState()
    val isSiteLinkLoading by viewModel.isSiteLinkLoading.collectAsState()

    // Only load online offers initially when screen is first opened
    LaunchedEffect(Unit) {
        // The Unit key never changes, so recompositions do not restart this load; it runs again
        // only if the screen leaves composition and returns.
        viewModel.loadOnlineOffers()
    }

    Column {
        // top bar
        TopAppBar(
            title = { Text("Eligible Reload Packages") },
            navigationIcon = {
                IconButton(onClick = { navController.popBackStack() }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                }
            }
        )
        OfferScreenFilterChips(
            selectedOfferType = selectedOfferType,
            onOfferTypeSelected = viewModel::onOfferTypeSelected
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The empty check comes before the loading flag, so an empty list with isSiteLinkLoading
        // true shows the empty message, not the spinner.
        if (offers.isEmpty()) {
            // weight(1f) is only available in the Column scope, so it is built here and passed
            // down; it gives the rest of the height below the bar, chips and spacer.
            EmptyOffersState(
                selectedOfferType = selectedOfferType,
                modifier = Modifier.weight(1f)
            )
        } else {
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
            ) {
                // While loading, the offers are not composed at all; the spinner replaces the list
                // instead of overlaying it.
                if (isSiteLinkLoading) {
                    item {
                        Box (
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(top = 150.dp),
                        ) {
                            CircularProgressIndicator(
                                modifier = Modifier.align(alignment =  Alignment.Center))
                        }
                    }
                } else {
                    // Items are addressed by position with no key, so item state follows the index
                    // when the filtered list changes.
                    items(offers.size) { index ->
                        val offer = offers[index]
                        AddSiteLinkOfferItem(
                            offer = offer,
                            loadingStates = loadingStates,
                            viewModel = viewModel
                        )
                    }
                    // The trailing 40dp spacer leaves blank space after the last offer.
                    item {
                        Spacer(modifier = Modifier.height(40.dp))
                    }
                }
            }
        }
    }
}

@Composable
private fun EmptyOffersState(
    selectedOfferType: OfferType,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Spacer(modifier = Modifier.height(32.dp))

        // padding comes after size(64.dp), so it sits inside the 64dp box and leaves 64 − 16 =
        // 48dp of height for the image.
        Icon(
            imageVector = Icons.Default.Inbox,
            contentDescription = "Empty Offers",
            modifier = Modifier
                .size(64.dp)
                .padding(bottom = 16.dp),
            tint = MaterialTheme.colorScheme.primary.copy(alpha = 0.6f)
        )

        Text(
            text = when (selectedOfferType) {
                OfferType.NONE -> "All offers have been added to SiteLink"
                OfferType.DATA -> "All data offers have been added to SiteLink"
                OfferType.VOICE -> "All Minutes offers have been added to SiteLink"
                OfferType.SMS -> "All SMS offers have been added to SiteLink"
            },
            style = MaterialTheme.typography.titleMedium.copy(
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
            )
        )
    }
}
