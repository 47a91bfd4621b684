/*
 * Collects an auto-renewal request. The phone number, message and success flows come from the view
 * model, while the renewal count, interval, start time and chosen offer are kept as local state.
 * Pressing Schedule first hands the count and interval to the view model, then asks it to schedule
 * the chosen offer at the chosen time. When the success flow turns true, the screen pops itself.
 */
package com.example.bingwahybrid.presentation.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.example.bingwahybrid.domain.enums.RenewInterval
import com.example.bingwahybrid.domain.offers.model.Offer
import com.example.bingwahybrid.presentation.theme.spacing
import com.example.bingwahybrid.presentation.ui.components.BackScaffold
import com.example.bingwahybrid.presentation.ui.components.OfferPicker
import com.example.bingwahybrid.presentation.ui.components.ScheduleTimeField
import com.example.bingwahybrid.presentation.ui.components.inAnHour
import com.example.bingwahybrid.presentation.viewmodel.AddAutoRenewTransactionViewModel

/**
 * A number, an offer, a start time and how many renewals at which interval; no renewals schedules
 * the offer once. Back to the auto-renewals once it is scheduled.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddAutoRenewTransactionScreen(
    navController: NavHostController,
    viewModel: AddAutoRenewTransactionViewModel = hiltViewModel()
) {
    val offers by viewModel.offers.collectAsState()
    val customerPhone by viewModel.customerPhone.collectAsState()
    val snackbarMessage by viewModel.snackbarMessage.collectAsState()
    val rescheduleSuccess by viewModel.rescheduleSuccess.collectAsState()
    // This uses plain remember, unlike the fields below, so the chosen offer is forgotten on
    // rotation while the count, interval and time survive.
    var selectedOffer by remember { mutableStateOf<Offer?>(null) }
    var renewals by rememberSaveable { mutableStateOf("") }
    var interval by rememberSaveable { mutableStateOf(RenewInterval.DAY) }
    // The time is set once, one hour ahead, when the screen first composes. rememberSaveable keeps
    // that value after a restore instead of recomputing it.
    var time by rememberSaveable { mutableLongStateOf(inAnHour()) }

    // The effect is keyed on the flag, so it reruns each time the flag changes and pops only when
    // the flag is true; false does nothing.
    LaunchedEffect(rescheduleSuccess) { if (rescheduleSuccess) navController.popBackStack() }

    BackScaffold(
        title = "Add auto-renewal",
        navController = navController,
        message = snackbarMessage,
        onMessageShown = viewModel::resetSnackbarMessage
    ) { padding ->
        Column(
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small),
            modifier = Modifier
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = MaterialTheme.spacing.medium)
        ) {
            // The phone number lives in the view model, which receives each edit.
            OutlinedTextField(
                value = customerPhone,
                onValueChange = viewModel::onCustomerPhoneChanged,
                label = { Text("Customer phone") },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                modifier = Modifier.fillMaxWidth()
            )
            // Non-digits are stripped on input, so pasting "1,2a" gives "12". The field holds the
            // raw text, which is parsed only when Schedule is pressed.
            OutlinedTextField(
                value = renewals,
                onValueChange = { value -> renewals = value.filter { it.isDigit() } },
                label = { Text("Number of renewals") },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                modifier = Modifier.fillMaxWidth()
            )
            Row(horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small)) {
                // There is one chip per RenewInterval entry, in declaration order. The label
                // lowercases the name, so DAY reads "Every day".
                RenewInterval.entries.forEach { option ->
                    FilterChip(
                        selected = interval == option,
                        onClick = { interval = option },
                        label = { Text("Every ${option.name.lowercase()}") }
                    )
                }
            }
            ScheduleTimeField(time = time, onTimeChange = { time = it })
            Text("Offer", style = MaterialTheme.typography.titleMedium)
            // The selection is held here and passed back in, because OfferPicker keeps no
            // selection of its own.
            OfferPicker(offers = offers, selected = selectedOffer, onSelect = { selectedOffer = it })
            // Empty text, or digits beyond the Int range, parse to 0 renewals. The count and
            // interval are passed before scheduleTransaction, which then receives the offer (null
            // if none is chosen) and the time.
            Button(
                onClick = {
                    viewModel.onAutoRenew(renewals.toIntOrNull() ?: 0, interval)
                    viewModel.scheduleTransaction(selectedOffer, time)
                },
                modifier = Modifier.fillMaxWidth()
            ) { Text("Schedule") }
        }
    }
}
