/*
 * Lets the agent choose which SIMs receive payments, and which SIM dials USSD and which sends SMS.
 * On entry it loads the switch map from the view model. It shows a checkbox for each payment SIM
 * and two SimChoice radio groups, and each change is written at once through updateSwitch.
 * SimChoice maps a two-option radio group onto a single boolean, and the settings screen reuses
 * it.
 */
package com.example.bingwahybrid.presentation.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.bingwahybrid.domain.enums.AppSetting
import com.example.bingwahybrid.presentation.viewmodel.SettingsViewModel

/** Which SIMs receive payments, and which SIM dials USSD and sends SMS; [action] goes on once saved. */
@Composable
fun SimSetup(action: () -> Unit, viewModel: SettingsViewModel = hiltViewModel()) {
    LaunchedEffect(Unit) { viewModel.loadSwitches() }
    val switches by viewModel.switches.collectAsState()
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(text = "SIM setup", style = MaterialTheme.typography.headlineSmall)
        Text(text = "Receive payments on", style = MaterialTheme.typography.titleMedium)
        // Each pair links a setting to the label shown after "Payments on". A missing key leaves
        // the box unchecked, because only true checks it.
        listOf(AppSetting.RECEIVE_PAYMENTS_VIA_SIM_1 to "SIM 1", AppSetting.RECEIVE_PAYMENTS_VIA_SIM_2 to "SIM 2")
            .forEach { (setting, label) ->
                val checked = switches[setting] == true
                Row(
                    modifier = Modifier.toggleable(value = checked, onValueChange = { viewModel.updateSwitch(setting, it) }),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // onCheckedChange is null so that the row's toggleable takes the tap for the
                    // whole row.
                    Checkbox(checked = checked, onCheckedChange = null)
                    Text(text = "Payments on $label")
                }
            }
        // As on the settings screen, a missing DIAL_USSD_VIA_SIM_1 reads as SIM 1, since null !=
        // false is true.
        SimChoice("Dial USSD with", switches[AppSetting.DIAL_USSD_VIA_SIM_1] != false) {
            viewModel.updateSwitch(AppSetting.DIAL_USSD_VIA_SIM_1, it)
        }
        SimChoice("Send SMS with", switches[AppSetting.SEND_SMS_VIA_SIM_1] != false) {
            viewModel.updateSwitch(AppSetting.SEND_SMS_VIA_SIM_1, it)
        }
        // Calls action directly. Each choice was already sent to updateSwitch when it was made.
        Button(onClick = action, modifier = Modifier.fillMaxWidth()) { Text("Continue") }
    }
}

/** SIM 1 or SIM 2 for one use; [onSim1] gets true for SIM 1. */
@Composable
internal fun SimChoice(title: String, sim1: Boolean, onSim1: (Boolean) -> Unit) {
    Text(text = title, style = MaterialTheme.typography.titleMedium)
    // Draws two rows with SIM 1 first. Choosing the SIM 2 row calls onSim1(false), so a caller
    // that stores this under a SIM_1 setting records false.
    listOf(true, false).forEach { isSim1 ->
        Row(
            modifier = Modifier.selectable(selected = sim1 == isSim1, onClick = { onSim1(isSim1) }),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The row's selectable handles the click, so the button's onClick is null. With the
            // title "Dial USSD with", the labels read "Dial USSD with SIM 1" and "Dial USSD with
            // SIM 2".
            RadioButton(selected = sim1 == isSim1, onClick = null)
            Text(text = "$title SIM ${if (isSim1) 1 else 2}")
        }
    }
}
