/*
 * Shows the screen for paying with airtime and passes on the NavHostController held since
 * construction.
 */
package com.example.bingwahybrid.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.example.bingwahybrid.presentation.ui.screens.PayWithAirtimeScreen

/**
 * Pay With Airtime screen
 */
internal class PayWithAirtimeDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // No amount or other value is read from the route; the screen gets only the controller.
        PayWithAirtimeScreen(
            navController = navController
        )
    }
}
