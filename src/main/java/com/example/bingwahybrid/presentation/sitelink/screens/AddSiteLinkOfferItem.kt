/*
 * Draws one row card in the list of offers that can be added to SiteLink. Whether the row is busy
 * is looked up in loadingStates by the offer's id, so the caller must keep that map keyed by offer
 * id. The add button calls addOfferToSiteLink on the view model directly and handles no result
 * here; the row changes only when a new map comes in.
 */
package com.example.bingwahybrid.presentation.sitelink.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.example.bingwahybrid.R
import com.example.bingwahybrid.domain.offers.model.Offer
import com.example.bingwahybrid.presentation.sitelink.viewmodel.AddSiteLinkOfferViewModel
import com.example.bingwahybrid.presentation.theme.spacing
import java.util.UUID

/** An offer not yet in SiteLink, with a button that adds it (a spinner while it is being added). */
@Composable
fun AddSiteLinkOfferItem(
    offer: Offer,
    loadingStates: Map<UUID, Boolean>,
    viewModel: AddSiteLinkOfferViewModel
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.spacing.medium, vertical = MaterialTheme.spacing.extraSmall)
    ) {
        Row(
            modifier = Modifier.padding(MaterialTheme.spacing.medium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(text = offer.name, style = MaterialTheme.typography.titleSmall)
                Text(text = "Ksh ${offer.price} · ${offer.ussdCode}", style = MaterialTheme.typography.bodySmall)
            }
            // Only an explicit true shows the spinner. A false value, or an id absent from the
            // map, shows the button, so an offer missing from the map can be added.
            if (loadingStates[offer.id] == true) {
                CircularProgressIndicator(modifier = Modifier.size(24.dp))
            } else {
                // While this offer's entry is true the button is gone, so it cannot be tapped
                // again until the map changes.
                IconButton(onClick = { viewModel.addOfferToSiteLink(offer) }) {
                    Icon(painter = painterResource(id = R.drawable.plus), contentDescription = "Add Offer")
                }
            }
        }
    }
}
