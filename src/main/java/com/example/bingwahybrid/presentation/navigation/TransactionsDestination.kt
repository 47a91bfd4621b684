/*
 * Shows the transactions list for its route and passes on the NavHostController held since
 * construction.
 */
package com.example.bingwahybrid.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.example.bingwahybrid.presentation.ui.screens.TransactionsScreen

/**
 * Transactions screen
 */
internal class TransactionsDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // No filter or id is read from the back stack entry; the screen gets only the controller.
        TransactionsScreen(
            navController = navController
        )
    }
}
