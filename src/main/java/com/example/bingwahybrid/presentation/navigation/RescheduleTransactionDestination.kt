/*
 * Shows the screen for rescheduling a transaction, taking the transaction id from the route and
 * the NavHostController from construction.
 */
package com.example.bingwahybrid.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.example.bingwahybrid.presentation.ui.screens.RescheduleTransactionScreen

/**
 * Reschedule screen — mengubah jadwal transaksi
 */
internal class RescheduleTransactionDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Screen is shown only when a transaction id was passed
        val txId = entry.arguments?.getString("transactionId") ?: return
        // The id is passed as the raw string, whereas TransactionDetailsDestination parses its own
        // transactionId into a UUID and throws on a malformed one.
        RescheduleTransactionScreen(
            navController = navController,
            transactionId = txId
        )
    }
}
