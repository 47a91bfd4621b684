/*
 * Draws one SiteLink offer as a card row. The left column holds the name, the price and USSD code,
 * and a relay-device line only when a device is given. A remove icon button at the end calls
 * onRemove.
 */
package com.example.bingwahybrid.presentation.sitelink.screens.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.example.bingwahybrid.domain.devices.model.Device
import com.example.bingwahybrid.domain.offers.model.Offer
import com.example.bingwahybrid.presentation.theme.spacing

/** One offer the SiteLink sells, the device that relays it (when found) and its remove button. */
@Composable
fun SiteLinkOfferItem(
    offer: Offer,
    device: Device?,
    onRemove: () -> Unit,
    modifier: Modifier = Modifier
) {
    Card(modifier = modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.padding(MaterialTheme.spacing.medium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column all the width the icon button leaves, so long text
            // wraps instead of pushing the button off the card.
            Column(modifier = Modifier.weight(1f)) {
                Text(text = offer.name, style = MaterialTheme.typography.titleSmall)
                // The price is interpolated as it is, after "Ksh", with no number formatting.
                Text(text = "Ksh ${offer.price} · ${offer.ussdCode}", style = MaterialTheme.typography.bodySmall)
                if (device != null) {
                    Text(text = "Relayed by ${device.name ?: device.deviceModel}", style = MaterialTheme.typography.bodySmall)
                }
            }
            // Uses the current value of the shared icon lambda, so every item draws the same icon.
            IconButton(onClick = onRemove, content = SiteLinkOfferItemIcons.removeOfferIcon)
        }
    }
}
