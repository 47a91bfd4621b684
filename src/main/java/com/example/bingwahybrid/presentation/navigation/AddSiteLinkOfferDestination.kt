/*
 * Draws AddSiteLinkOfferScreen for its route; as a plain composable function it receives the
 * navigation controller on each call rather than capturing it at construction.
 */
package com.example.bingwahybrid.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.bingwahybrid.presentation.sitelink.screens.AddSiteLinkOfferScreen

@Composable
internal fun AddSiteLinkOfferDestination(
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
    navController: NavHostController
) {
    AddSiteLinkOfferScreen(navController = navController)
}
