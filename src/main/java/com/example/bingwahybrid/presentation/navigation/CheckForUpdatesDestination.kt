/*
 * Shows the check-for-updates screen for its route and hands it the NavHostController kept at
 * construction.
 */
package com.example.bingwahybrid.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.example.bingwahybrid.presentation.ui.screens.CheckForUpdatesScreen

internal class CheckForUpdatesDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // No route argument is read from the entry; the screen gets only the controller.
        CheckForUpdatesScreen(navController = navController)
    }
}
