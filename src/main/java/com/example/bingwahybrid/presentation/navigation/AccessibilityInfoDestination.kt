/*
 * Draws AccessibilityInfoScreen for its route; the controller is captured once at construction and
 * handed to the screen on every composition, so the screen drives navigation itself.
 */
package com.example.bingwahybrid.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.example.bingwahybrid.presentation.ui.screens.AccessibilityInfoScreen

internal class AccessibilityInfoDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        AccessibilityInfoScreen(navController)
    }
}
