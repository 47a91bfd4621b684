/*
 * Draws AddAutoRenewTransactionScreen for its route with the navigation controller captured when
 * this destination is built.
 */
package com.example.bingwahybrid.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.example.bingwahybrid.presentation.ui.screens.AddAutoRenewTransactionScreen

internal class AddAutoRenewDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Each recomposition of this destination calls the screen again with the same controller.
        AddAutoRenewTransactionScreen(navController = navController)
    }
}
