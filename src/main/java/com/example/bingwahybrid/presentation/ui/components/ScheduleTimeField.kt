/*
 * Provides the default schedule time and a stateless editor for it. The caller holds the time in
 * epoch milliseconds. Each dialog turns the part the user picked back into milliseconds in the
 * device's time zone and keeps the other part unchanged.
 */
package com.example.bingwahybrid.presentation.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset

/** An hour from now: the time a new schedule starts at. */
fun inAnHour(): Long = System.currentTimeMillis() + 60 * 60 * 1000L

/** The time to dial at, changed through a date picker and a time picker. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScheduleTimeField(time: Long, onTimeChange: (Long) -> Unit) {
    // Each flag opens one dialog. They use plain remember, so an open dialog closes after a
    // configuration change.
    var pickingDate by remember { mutableStateOf(false) }
    var pickingTime by remember { mutableStateOf(false) }
    val zone = ZoneId.systemDefault()
    // This value is recomputed on each recomposition from the caller's time, so both dialogs start
    // from the current value.
    val current = Instant.ofEpochMilli(time).atZone(zone).toLocalDateTime()

    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
        Text(text = "Dial at ${formatTime(time)}", modifier = Modifier.weight(1f))
        TextButton(onClick = { pickingDate = true }) { Text("Change date") }
        TextButton(onClick = { pickingTime = true }) { Text("Change time") }
    }

    if (pickingDate) {
        // The date picker works in UTC midnights.
        val state = rememberDatePickerState(
            initialSelectedDateMillis = current.toLocalDate().atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
        )
        // The picker state is created inside the if, so each time the dialog opens it starts again
        // from the current day. Confirming with no day chosen only closes the dialog, and
        // dismissing it never calls onTimeChange.
        DatePickerDialog(
            onDismissRequest = { pickingDate = false },
            confirmButton = {
                TextButton(onClick = {
                    state.selectedDateMillis?.let {
                        // The chosen UTC midnight is read back at UTC to get the calendar day,
                        // which is then joined to the old local time of day. For example, 14:30 on
                        // one day with a day two days later picked gives 14:30 on that later day
                        // in the device zone.
                        val date = Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate()
                        onTimeChange(date.atTime(current.toLocalTime()).atZone(zone).toInstant().toEpochMilli())
                    }
                    pickingDate = false
                }) { Text("OK") }
            }
        ) { DatePicker(state = state) }
    }

    if (pickingTime) {
        // The picker runs in 24-hour mode and starts at the current hour and minute. Confirming
        // keeps the date and sets the seconds to zero, so 14:30:45 with 09:15 picked becomes
        // 09:15:00 on the same day.
        val state = rememberTimePickerState(initialHour = current.hour, initialMinute = current.minute, is24Hour = true)
        AlertDialog(
            onDismissRequest = { pickingTime = false },
            confirmButton = {
                TextButton(onClick = {
                    onTimeChange(current.toLocalDate().atTime(state.hour, state.minute).atZone(zone).toInstant().toEpochMilli())
                    pickingTime = false
                }) { Text("OK") }
            },
            text = { TimePicker(state = state) }
        )
    }
}
