/*
 * Moves one transaction to a new time, with an optional new offer. On entry it asks the view model
 * to load the transaction by id. The loaded transaction, the offers, the selected offer and the
 * message come back as state flows. The chosen time stays local until the button passes it to
 * reschedule, and when rescheduled turns true the screen pops itself off the back stack.
 */
package com.example.bingwahybrid.presentation.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.example.bingwahybrid.presentation.theme.spacing
import com.example.bingwahybrid.presentation.ui.components.BackScaffold
import com.example.bingwahybrid.presentation.ui.components.InfoCard
import com.example.bingwahybrid.presentation.ui.components.OfferPicker
import com.example.bingwahybrid.presentation.ui.components.ScheduleTimeField
import com.example.bingwahybrid.presentation.ui.components.inAnHour
import com.example.bingwahybrid.presentation.viewmodel.RescheduleTransactionViewModel

/** Picks a later time (and the offer) for a transaction; back to the details once it is rescheduled. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RescheduleTransactionScreen(
    navController: NavHostController,
    transactionId: String,
    viewModel: RescheduleTransactionViewModel = hiltViewModel()
) {
    val transaction by viewModel.transaction.collectAsState()
    val offers by viewModel.offers.collectAsState()
    val selectedOffer by viewModel.selectedOffer.collectAsState()
    val message by viewModel.message.collectAsState()
    val rescheduled by viewModel.rescheduled.collectAsState()
    // The time starts at inAnHour() rather than at the transaction's own time. rememberSaveable
    // keeps the user's pick across recreation, so the initial value is computed only on first
    // entry.
    var time by rememberSaveable { mutableLongStateOf(inAnHour()) }

    // Keyed on transactionId, so the load runs once on entry and again only if the id changes.
    LaunchedEffect(transactionId) { viewModel.load(transactionId) }
    // Runs when rescheduled changes and pops only on true, so the initial false leaves the screen
    // in place.
    LaunchedEffect(rescheduled) { if (rescheduled) navController.popBackStack() }

    BackScaffold(
        title = "Reschedule transaction",
        navController = navController,
        message = message,
        onMessageShown = viewModel::resetMessage
    ) { padding ->
        Column(
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small),
            modifier = Modifier
                .padding(padding)
                .verticalScroll(rememberScrollState())
        ) {
            // No card is shown until the load fills transaction, but the form below can be used
            // before that.
            transaction?.let { InfoCard(transaction = it, showTime = true) }
            Column(
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small),
                modifier = Modifier.padding(horizontal = MaterialTheme.spacing.medium)
            ) {
                ScheduleTimeField(time = time, onTimeChange = { time = it })
                Text("Offer", style = MaterialTheme.typography.titleMedium)
                OfferPicker(offers = offers, selected = selectedOffer, onSelect = viewModel::onOfferSelected)
                // Only the time is passed here. The offer choice was already handed to
                // onOfferSelected and is held by the view model.
                Button(onClick = { viewModel.reschedule(time) }, modifier = Modifier.fillMaxWidth()) {
                    Text("Confirm reschedule")
                }
            }
        }
    }
}
