/*
 * Content for the SiteLink route in the navigation graph; it accepts the animation scope and back
 * stack entry that a composable destination supplies, but passes on only the controller.
 */
package com.example.bingwahybrid.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.bingwahybrid.presentation.sitelink.screens.SiteLinkScreen

/**
 * Takes no route arguments; SiteLinkScreen navigates onward through the passed navController.
 */
@Composable
internal fun SiteLinkDestination(
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
    navController: NavHostController
) {
    SiteLinkScreen(navController = navController)
}
