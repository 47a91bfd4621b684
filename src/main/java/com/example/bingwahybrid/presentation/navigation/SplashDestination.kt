/*
 * Shows the splash screen for its route, with no controller and no route arguments.
 */
package com.example.bingwahybrid.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.example.bingwahybrid.presentation.ui.screens.SplashScreen

// Content of the splash destination in the navigation graph
object SplashDestination {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // SplashScreen is called with no arguments, so it receives neither a controller nor
        // anything from the entry.
        SplashScreen()
    }
}
