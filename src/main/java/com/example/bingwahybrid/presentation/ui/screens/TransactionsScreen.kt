/*
 * Renders the transactions screen entirely from the view model's state flows: a search field,
 * status, type and date filter chips, and either a notice or a paged list. Every filter or search
 * change goes straight to a view model callback, and the view model publishes the resulting list
 * back through transactions, so nothing is filtered here. The screen keeps only two pieces of its
 * own state: the transaction whose retry or delete dialog is open, and whether the date picker
 * shows. Both dialogs are drawn after the scaffold, so they overlay it, and every action closes
 * its dialog by resetting that state.
 */
package com.example.bingwahybrid.presentation.ui.screens

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DateRangePicker
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDateRangePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.example.bingwahybrid.domain.enums.TransactionStatus
import com.example.bingwahybrid.domain.enums.TransactionType
import com.example.bingwahybrid.domain.model.Transaction
import com.example.bingwahybrid.presentation.navigation.Route
import com.example.bingwahybrid.presentation.theme.spacing
import com.example.bingwahybrid.presentation.ui.components.BackScaffold
import com.example.bingwahybrid.presentation.ui.components.TransactionList
import com.example.bingwahybrid.presentation.viewmodel.TransactionsViewModel
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset

/**
 * Every transaction, newest first, paged; filtered by status, type and dates, or searched by number.
 * A tap opens the details, a long press offers retry and delete.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TransactionsScreen(
    navController: NavHostController,
    viewModel: TransactionsViewModel = hiltViewModel()
) {
    // collectAsState recomposes the screen whenever any of these flows emits, so the chips, the
    // field and the list always show the view model's current values.
    val transactions by viewModel.transactions.collectAsState()
    val status by viewModel.status.collectAsState()
    val type by viewModel.type.collectAsState()
    val dates by viewModel.dates.collectAsState()
    val searchQuery by viewModel.searchQuery.collectAsState()
    val message by viewModel.message.collectAsState()
    // Non-null while the retry or delete dialog is open; it holds the long-pressed transaction, so
    // the buttons act on that one even if the list changes while the dialog is up.
    var selected by remember { mutableStateOf<Transaction?>(null) }
    // True while the date range dialog shows; the chip sets it, and OK, All dates and dismissing
    // all clear it.
    var pickingDates by remember { mutableStateOf(false) }

    // Runs again each time the screen is shown, so it reflects what changed elsewhere.
    LaunchedEffect(Unit) { viewModel.refresh() }

    // The scaffold gets the view model's message and reports back through resetMessage once it has
    // shown it.
    BackScaffold(
        title = "Transactions",
        navController = navController,
        message = message,
        onMessageShown = viewModel::resetMessage
    ) { padding ->
        Column(modifier = Modifier.padding(padding)) {
            // Each keystroke goes to the view model and the field shows searchQuery as it comes
            // back, so the view model owns the text.
            OutlinedTextField(
                value = searchQuery,
                onValueChange = viewModel::onSearchQueryChanged,
                label = { Text("Search") },
                singleLine = true,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = MaterialTheme.spacing.medium)
            )
            // horizontalScroll keeps all three chips reachable on a narrow screen instead of
            // squeezing or clipping them.
            Row(
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small),
                modifier = Modifier
                    .horizontalScroll(rememberScrollState())
                    .padding(horizontal = MaterialTheme.spacing.medium)
            ) {
                // entries lists every enum constant; FilterMenu adds an All item that passes null,
                // and the chip reads "Status: All" while status is null.
                FilterMenu("Status", status, TransactionStatus.entries, viewModel::onStatusSelected)
                FilterMenu("Type", type, TransactionType.entries, viewModel::onTypeSelected)
                // The date chip only tells whether a range is set, not which one; a tap always
                // opens the picker, where All dates clears the range.
                FilterChip(
                    selected = dates != null,
                    onClick = { pickingDates = true },
                    label = { Text(if (dates == null) "Dates: All" else "Dates: chosen") }
                )
            }
            // An empty list covers both no matches for the current filters and a list not yet
            // loaded, so the same notice shows in either case.
            if (transactions.isEmpty()) {
                Text(
                    text = "No transactions",
                    modifier = Modifier.padding(MaterialTheme.spacing.medium),
                    style = MaterialTheme.typography.bodyLarge
                )
            } else {
                // The details route is built by plain string replacement: for id 42 the
                // {transactionId} placeholder becomes 42 and {hasScheduledTransactions} becomes
                // false. onEndReached asks the view model for the next page.
                TransactionList(
                    showTime = true,
                    transactions = transactions,
                    onTransactionClick = { transaction ->
                        navController.navigate(
                            Route.TransactionDetails.name.replace("{transactionId}", transaction.id.toString())
                                .replace("{hasScheduledTransactions}", "false")
                        )
                    },
                    onTransactionLongClick = { selected = it },
                    onEndReached = viewModel::loadNextPage
                )
            }
        }
    }

    // Every button and a dismiss set selected back to null, which removes the dialog on the next
    // recomposition.
    selected?.let { transaction ->
        AlertDialog(
            onDismissRequest = { selected = null },
            title = { Text(transaction.customer.name) },
            text = { Text("Retry or delete this transaction?") },
            confirmButton = {
                Row {
                    // selected is cleared in the same click, so the dialog closes without waiting
                    // for the retry or delete to finish.
                    TextButton(onClick = { viewModel.retry(transaction); selected = null }) { Text("Retry") }
                    TextButton(onClick = { viewModel.delete(transaction); selected = null }) { Text("Delete") }
                }
            },
            dismissButton = { TextButton(onClick = { selected = null }) { Text("Cancel") } }
        )
    }

    if (pickingDates) {
        // The picker gives UTC midnights; the filter takes the local days from first to last millisecond.
        val state = rememberDateRangePickerState()
        // The local zone sets the bounds of each chosen day, while localDay reads the picker's
        // value in UTC so that the calendar date itself is not shifted.
        val zone = ZoneId.systemDefault()
        // Reading the picker's millis in UTC keeps the date the user tapped: 1 March 00:00 UTC
        // read in a zone of UTC-5 would become 28 February.
        fun localDay(utcMillis: Long) = Instant.ofEpochMilli(utcMillis).atZone(ZoneOffset.UTC).toLocalDate()
        DatePickerDialog(
            onDismissRequest = { pickingDates = false },
            confirmButton = {
                TextButton(onClick = {
                    state.selectedStartDateMillis?.let { start ->
                        val first = localDay(start)
                        // With no end chosen, the range is the start day alone. The pair runs from
                        // local midnight of the first day to one millisecond before local midnight
                        // of the day after the last, so the last day is included whole.
                        val last = localDay(state.selectedEndDateMillis ?: start)
                        // If no start day was picked, OK only closes the dialog and leaves the
                        // current range as it is.
                        viewModel.onDatesSelected(
                            first.atStartOfDay(zone).toInstant().toEpochMilli() to
                                last.plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli() - 1
                        )
                    }
                    pickingDates = false
                }) { Text("OK") }
            },
            dismissButton = {
                TextButton(onClick = { viewModel.onDatesSelected(null); pickingDates = false }) { Text("All dates") }
            }
        ) { DateRangePicker(state = state) }
    }
}

/** A chip showing "[label]: choice" that opens a menu of All and every option. */
@Composable
private fun <T : Enum<T>> FilterMenu(label: String, selected: T?, options: List<T>, onSelect: (T?) -> Unit) {
    // Each FilterMenu keeps its own open flag, so the status and type menus open and close
    // independently.
    var expanded by remember { mutableStateOf(false) }
    // Box anchors the DropdownMenu to the chip, so the menu opens where the chip is.
    Box {
        // The label uses the enum constant's name, for example "Type: " followed by the chosen
        // constant, or All while nothing is chosen.
        FilterChip(
            selected = selected != null,
            onClick = { expanded = true },
            label = { Text("$label: ${selected?.name ?: "All"}") }
        )
        // null is put first, so All heads the list, and choosing it calls onSelect(null); every
        // choice also closes the menu.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            (listOf(null) + options).forEach { option ->
                DropdownMenuItem(
                    text = { Text(option?.name ?: "All") },
                    onClick = { onSelect(option); expanded = false }
                )
            }
        }
    }
}
