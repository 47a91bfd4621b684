/*
 * Content for the quick-dial route in the navigation graph; the scope and entry parameters follow
 * what a composable destination supplies, and only the controller reaches the screen.
 */
package com.example.bingwahybrid.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.bingwahybrid.presentation.ui.screens.QuickDialScreen

/**
 * Nothing is read from entry; QuickDialScreen receives only navController.
 */
@Composable
internal fun QuickDialDestination(
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
    navController: NavHostController
) {
    QuickDialScreen(navController = navController)
}
