/*
 * Shows one transaction from the view model and, for an auto-renewal, the scheduled transactions
 * under it. The id drives a load on entry, and the transaction, its children, the message and the
 * deleted flag come back as state flows. The card's actions call retry or delete on the view model
 * or navigate to rescheduling, and a deletion pops the screen. Each child opens this same screen
 * with its own id and the flag set to false.
 */
package com.example.bingwahybrid.presentation.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.example.bingwahybrid.presentation.navigation.Route
import com.example.bingwahybrid.presentation.theme.spacing
import com.example.bingwahybrid.presentation.ui.components.BackScaffold
import com.example.bingwahybrid.presentation.ui.components.InfoCard
import com.example.bingwahybrid.presentation.ui.components.TransactionList
import com.example.bingwahybrid.presentation.viewmodel.TransactionDetailsViewModel
import java.util.UUID

/**
 * One transaction as it changes, with retry, reschedule and delete; with [hasScheduledTransactions]
 * (an auto-renewal) its scheduled transactions are listed below it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TransactionDetailsScreen(
    transactionId: UUID,
    navController: NavHostController,
    hasScheduledTransactions: Boolean,
    viewModel: TransactionDetailsViewModel = hiltViewModel()
) {
    val transaction by viewModel.transaction.collectAsState()
    val scheduledTransactions by viewModel.scheduledTransactions.collectAsState()
    val message by viewModel.message.collectAsState()
    val deleted by viewModel.deleted.collectAsState()

    // Keyed on the id, so navigating to another transaction reloads it, while a plain
    // recomposition does not.
    LaunchedEffect(transactionId) { viewModel.load(transactionId) }
    // Runs when deleted changes and pops only once it is true.
    LaunchedEffect(deleted) { if (deleted) navController.popBackStack() }

    BackScaffold(
        title = "Transaction details",
        navController = navController,
        message = message,
        onMessageShown = viewModel::resetMessage
    ) { padding ->
        Column(modifier = Modifier.padding(padding)) {
            transaction?.let { current ->
                // An auto-renewal's parent is not dialed itself, and one without an offer cannot be retried.
                InfoCard(
                    transaction = current,
                    showTime = true,
                    onRetry = if (current.offer != null && !hasScheduledTransactions) viewModel::retry else null,
                    onReschedule = if (!hasScheduledTransactions) { it ->
                        navController.navigate(Route.RescheduleTransaction.name.replace("{transactionId}", it.id.toString()))
                    } else null,
                    onDelete = viewModel::delete
                )
                Column(modifier = Modifier.padding(horizontal = MaterialTheme.spacing.medium)) {
                    Text("Type: ${current.type.name}")
                    // A blank code or message hides its line rather than showing an empty label.
                    if (current.mpesaCode.isNotBlank()) Text("Code: ${current.mpesaCode}")
                    if (current.mpesaMessage.isNotBlank()) Text("Message: ${current.mpesaMessage}")
                    Text("Retries: ${current.internalRetries} in app, ${current.externalRetries} on network replies")
                }
            }
            if (hasScheduledTransactions) {
                Text(
                    text = "Scheduled transactions",
                    style = MaterialTheme.typography.titleMedium,
                    modifier = Modifier.padding(MaterialTheme.spacing.medium)
                )
                // Children are listed without times, and long presses do nothing.
                TransactionList(
                    showTime = false,
                    transactions = scheduledTransactions,
                    onTransactionClick = { scheduled ->
                        navController.navigate(
                            Route.TransactionDetails.name.replace("{transactionId}", scheduled.id.toString())
                                .replace("{hasScheduledTransactions}", "false")
                        )
                    },
                    onTransactionLongClick = {}
                )
            }
        }
    }
}
