/*
 * Shows the PIN setup screen for its route and passes on the NavHostController given at
 * construction.
 */
package com.example.bingwahybrid.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.example.bingwahybrid.presentation.ui.screens.PinSetupScreen

internal class PinSetupDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The route carries no email, because RegisterViewModel saves the new agent on the phone
        // before this step.
        PinSetupScreen(navController = navController)
    }
}
