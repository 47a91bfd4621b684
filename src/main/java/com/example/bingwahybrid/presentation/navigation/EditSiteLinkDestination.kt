/*
 * Shows the screen for editing a site link and passes it the NavHostController held since
 * construction.
 */
package com.example.bingwahybrid.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.example.bingwahybrid.presentation.sitelink.screens.EditSiteLinkScreen

/**
 * Edit SiteLink screen
 */
internal class EditSiteLinkDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // No site link id is read from the back stack entry here; the screen receives only the
        // controller.
        EditSiteLinkScreen(
            navController = navController
        )
    }
}
