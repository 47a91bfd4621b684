/*
 * Shows the login screen for its route and passes on the NavHostController held since
 * construction.
 */
package com.example.bingwahybrid.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.example.bingwahybrid.presentation.ui.screens.LoginScreen

/**
 * Login screen — halaman masuk
 */
internal class LoginDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // OnBoardingNavigateToLogin and SimSetupContinueAction both reach this route and pop the
        // screen they leave, so Back from here does not return to them.
        LoginScreen(
            navController = navController
        )
    }
}
