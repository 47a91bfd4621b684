/*
 * Shows the settings screen for its route and passes on the controller the caller supplies.
 */
package com.example.bingwahybrid.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.bingwahybrid.presentation.ui.screens.SettingsScreen

/**
 * Like the other function destinations, it takes the controller as a parameter instead of holding
 * it.
 */
@Composable
internal fun SettingsDestination(
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
    navController: NavHostController
) {
    SettingsScreen(navController = navController)
}
