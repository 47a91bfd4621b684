/*
 * Keeps the icon content for a site-link offer item's delete button as a composable lambda on a
 * shared object. Because it is a var, reassigning it changes the icon for every caller that reads
 * it afterwards.
 */
package com.example.bingwahybrid.presentation.sitelink.screens.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.RemoveCircleOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

internal object SiteLinkOfferItemIcons {
    // Shared icon content for the delete-offer button of an offer item
    var removeOfferIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Outlined.RemoveCircleOutline,
            contentDescription = "Delete Offer",
            tint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f)
        )
    }
}
