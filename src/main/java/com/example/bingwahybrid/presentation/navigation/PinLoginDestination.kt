/*
 * Shows the PIN login screen, reading the agent's email from the route and the NavHostController
 * from construction.
 */
package com.example.bingwahybrid.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.example.bingwahybrid.presentation.ui.screens.PinLoginScreen

internal class PinLoginDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // A missing email becomes the empty string rather than skipping the screen, so the screen
        // is shown even without one.
        val email = entry.arguments?.getString("email") ?: ""
        PinLoginScreen(navController = navController, email = email)
    }
}
