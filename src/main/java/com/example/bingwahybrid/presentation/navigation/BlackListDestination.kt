/*
 * Shows the blacklist screen for its route and hands it the NavHostController given at
 * construction.
 */
package com.example.bingwahybrid.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.example.bingwahybrid.presentation.blacklist.BlackListScreen

internal class BlackListDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Only the controller is passed, so the screen can move to other routes itself.
        BlackListScreen(navController = navController)
    }
}
