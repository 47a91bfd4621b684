/*
 * Shows the OTP verification screen, reading the email that the code was sent to from the route.
 */
package com.example.bingwahybrid.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.example.bingwahybrid.presentation.ui.screens.OtpVerificationScreen

internal class OtpVerificationDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // When the "email" argument is missing, the fixed address on this line is used instead, so
        // the screen always gets a non-null email.
        val email = entry.arguments?.getString("email") ?: "user@example.com"
        OtpVerificationScreen(navController = navController, email = email)
    }
}
