/*
 * Turns the route's optional offerId argument into a UUID and opens AddOrEditOfferScreen with it,
 * so one screen serves both adding and editing an offer.
 */
package com.example.bingwahybrid.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.bingwahybrid.presentation.offers.screens.AddOrEditOfferScreen
import java.util.UUID

@Composable
internal fun AddOrEditOfferDestination(
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
    navController: NavHostController
) {
    val offerId = entry.arguments?.getString("offerId")
    // A missing or malformed id opens the screen in "add" mode
    val uuid = offerId?.let {
        // For example, "abc" throws IllegalArgumentException and becomes null, while a well-formed
        // id parses to its UUID.
        try {
            UUID.fromString(it)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    AddOrEditOfferScreen(
        offerId = uuid,
        navController = navController
    )
}
