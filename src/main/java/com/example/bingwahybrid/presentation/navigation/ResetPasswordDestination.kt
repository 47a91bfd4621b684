/*
 * Shows the password reset screen, reading the email from the route and the NavHostController from
 * construction.
 */
package com.example.bingwahybrid.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.example.bingwahybrid.presentation.ui.screens.ResetPasswordScreen

/**
 * Reset Password screen
 */
internal class ResetPasswordDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // A missing email becomes the empty string, so the screen is still shown and gets ""
        // rather than the call returning early.
        val email = entry.arguments?.getString("email") ?: ""
        ResetPasswordScreen(
            navController = navController,
            email = email
        )
    }
}
