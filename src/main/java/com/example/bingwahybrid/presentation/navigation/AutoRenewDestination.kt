/*
 * Draws AutoRenewScreen for its route, handing over the navigation controller fixed at
 * construction; the same controller goes to the screen on every recomposition.
 */
package com.example.bingwahybrid.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.example.bingwahybrid.presentation.ui.screens.AutoRenewScreen

internal class AutoRenewDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        AutoRenewScreen(navController = navController)
    }
}
