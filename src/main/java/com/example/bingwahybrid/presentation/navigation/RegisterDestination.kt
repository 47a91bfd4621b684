/*
 * Shows the registration screen for its route and passes on the NavHostController held since
 * construction.
 */
package com.example.bingwahybrid.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.example.bingwahybrid.presentation.ui.screens.RegisterScreen

/**
 * Register screen
 */
internal class RegisterDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Nothing is read from the back stack entry; the screen receives only the controller.
        RegisterScreen(
            navController = navController
        )
    }
}
