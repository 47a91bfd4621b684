/*
 * Shows the settings of one offer, parsing the offer id from the route into a UUID before passing
 * it with the controller.
 */
package com.example.bingwahybrid.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.bingwahybrid.presentation.offers.screens.OfferSettingsScreen
import java.util.UUID

@Composable
internal fun OfferSettingsDestination(
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
    navController: NavHostController
) {
    val offerId = entry.arguments?.getString("offerId")
    // When the route has no "offerId", nothing is shown.
    offerId?.let {
        // UUID.fromString throws IllegalArgumentException for a string not in UUID form, so the
        // route must carry a well-formed id.
        OfferSettingsScreen(
            offerId = UUID.fromString(it),
            navController = navController
        )
    }
}
