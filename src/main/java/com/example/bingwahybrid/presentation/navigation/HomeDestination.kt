/*
 * Shows the home screen for its route and passes it the NavHostController kept at construction.
 */
package com.example.bingwahybrid.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.example.bingwahybrid.presentation.ui.screens.HomeScreen

/**
 * Public, unlike most destinations in this package, which are internal.
 */
class HomeDestination(
    private val navController: NavHostController,
)
{

    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    )
    {
        // Arguments are positional, controller first, and the bare Modifier adds no size, padding
        // or layout from here.
        HomeScreen(navController, Modifier)
    }
}
