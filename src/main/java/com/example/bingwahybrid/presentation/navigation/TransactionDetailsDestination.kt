/*
 * Shows the details of one transaction, reading the transaction id and a scheduled flag from the
 * route and passing them with the controller.
 */
package com.example.bingwahybrid.presentation.navigation

import android.util.Log
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.bingwahybrid.presentation.ui.screens.TransactionDetailsScreen
import java.util.UUID

@Composable
internal fun TransactionDetailsDestination(
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
    navController: NavHostController
) {
    val transactionIdStr = entry.arguments?.getString("transactionId")
    val hasScheduledTransactionsStr = entry.arguments?.getString("hasScheduledTransactions")
    // String.toBoolean is true only for "true" in any letter case, so "yes" or "1" gives false,
    // and a missing argument also gives false.
    val hasScheduledTransactions = hasScheduledTransactionsStr?.toBoolean() ?: false // Convert to Boolean
    // Logs the parsed flag at debug level under the tag "NavGraph" on every recomposition.
    Log.d("NavGraph", "hasScheduled: $hasScheduledTransactions")
    // When the route has no "transactionId", nothing is shown.
    transactionIdStr?.let {
        // UUID.fromString throws IllegalArgumentException for an id not in UUID form, so the route
        // must carry a well-formed UUID string.
        TransactionDetailsScreen(transactionId = UUID.fromString(it), navController = navController, hasScheduledTransactions = hasScheduledTransactions)
    }
}
