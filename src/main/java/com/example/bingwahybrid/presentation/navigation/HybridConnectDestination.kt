/*
 * Shows the Hybrid Connect screen for its route and passes on the NavHostController given at
 * construction.
 */
package com.example.bingwahybrid.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.example.bingwahybrid.presentation.ui.screens.HybridConnectScreen

internal class HybridConnectDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // No route argument is read; the connect id is typed in on the screen rather than taken
        // from the entry.
        HybridConnectScreen(navController = navController)
    }
}
