/*
 * Builds the body of the auto-reschedule section as a ColumnScope lambda that a collapsible card
 * can draw. It shows the stored run time and, on request, a 24-hour time picker dialog seeded from
 * that time. The picking flag is remembered inside the lambda, so it belongs to wherever the
 * lambda is composed. A chosen time reaches state only through updateRescheduleTime.
 */
package com.example.bingwahybrid.presentation.offers.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.example.bingwahybrid.presentation.offers.dto.OfferSettingsState
import com.example.bingwahybrid.presentation.offers.viewmodel.OfferSettingsViewModel

/**
 * The time of day a rescheduled offer runs the next day, chosen with a time picker and stored as
 * "HH:mm", the form the retry handler parses.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal fun AutoRescheduleContent(
    state: State<OfferSettingsState>,
    viewModel: OfferSettingsViewModel
): @Composable ColumnScope.() -> Unit = {
    var picking by remember { mutableStateOf(false) }
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // Reads state.value at composition, so the text follows the view model's current time.
        Text(text = "Runs at ${state.value.autoRescheduleRunTime}", modifier = Modifier.weight(1f))
        TextButton(onClick = { picking = true }) { Text("Change time") }
    }
    if (picking) {
        // Parses the stored time loosely: a part that is not a number becomes 0, and a missing
        // minute part becomes 0. For example, "08:30" gives 8 and 30, "7" gives 7 and 0, and
        // "ab:15" gives 0 and 15.
        val (hour, minute) = state.value.autoRescheduleRunTime.split(":").map { it.toIntOrNull() ?: 0 }
            .let { it.getOrElse(0) { 0 } to it.getOrElse(1) { 0 } }
        // The picker state is remembered only while the dialog is shown, so each opening starts
        // again from the stored time and not from an earlier unconfirmed pick.
        val pickerState = rememberTimePickerState(initialHour = hour, initialMinute = minute, is24Hour = true)
        // Only OK writes a time; dismissing or Cancel just closes the dialog. OK pads both numbers
        // to two digits, so hour 7 and minute 5 are saved as "07:05".
        AlertDialog(
            onDismissRequest = { picking = false },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.updateRescheduleTime("%02d:%02d".format(pickerState.hour, pickerState.minute))
                    picking = false
                }) { Text("OK") }
            },
            dismissButton = { TextButton(onClick = { picking = false }) { Text("Cancel") } },
            text = { TimePicker(state = pickerState) }
        )
    }
}
