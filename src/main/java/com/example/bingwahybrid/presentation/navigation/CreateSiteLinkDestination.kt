/*
 * Shows the screen for creating a site link and passes it the NavHostController held since
 * construction.
 */
package com.example.bingwahybrid.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.example.bingwahybrid.presentation.sitelink.screens.CreateSiteLinkScreen

/**
 * Create SiteLink screen
 */
internal class CreateSiteLinkDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Nothing is read from the back stack entry, since creating a site link needs no id from
        // the route.
        CreateSiteLinkScreen(
            navController = navController
        )
    }
}
