/*
 * Shows and edits app settings through one SettingsViewModel. On entry it calls loadSwitches, then
 * reads a map of boolean switches and the processing mode as state flows. Every row writes
 * straight back through updateSwitch or updateProcessingMode, so the screen keeps no local copy.
 * Plain on/off settings go through SettingSwitch, while the dial and SMS SIM choices reuse
 * SimChoice. Reset and log out are handed to the view model, and log out also gets a callback that
 * clears navigation.
 */
package com.example.bingwahybrid.presentation.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.example.bingwahybrid.domain.enums.AppSetting
import com.example.bingwahybrid.domain.enums.ProcessingMode
import com.example.bingwahybrid.presentation.navigation.Route
import com.example.bingwahybrid.presentation.theme.spacing
import com.example.bingwahybrid.presentation.ui.components.BackTopAppBar
import com.example.bingwahybrid.presentation.viewmodel.SettingsViewModel

/** Processing mode, SIMs, message sources, the portal switch, accessibility, reset and log out. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreen(navController: NavHostController, viewModel: SettingsViewModel = hiltViewModel()) {
    // Keyed on Unit, so this runs once each time the screen enters composition.
    LaunchedEffect(Unit) { viewModel.loadSwitches() }
    val switches by viewModel.switches.collectAsState()
    val mode by viewModel.processingMode.collectAsState()
    val spacing = MaterialTheme.spacing

    Column(modifier = Modifier.fillMaxSize()) {
        BackTopAppBar(title = "Settings", navController = navController)
        Column(
            modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(spacing.medium),
            verticalArrangement = Arrangement.spacedBy(spacing.small)
        ) {
            Text(text = "Processing mode", style = MaterialTheme.typography.titleMedium)
            // There is one radio row per ProcessingMode entry, so a new entry shows up here
            // without any change to this screen.
            ProcessingMode.entries.forEach { option ->
                Row(
                    modifier = Modifier.selectable(selected = mode == option, onClick = { viewModel.updateProcessingMode(option) }),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // onClick is null because the row's selectable handles the tap for the whole
                    // line, label included.
                    RadioButton(selected = mode == option, onClick = null)
                    Text(text = option.name)
                }
            }
            // This is a plain call made during composition, not a collected flow. The text changes
            // only when the screen recomposes for some other reason.
            Text(text = "Accessibility service: ${if (viewModel.isAccessibilityServiceEnabled()) "on" else "off"}")
            OutlinedButton(onClick = viewModel::openAccessibilitySettings) { Text("Open accessibility settings") }

            Text(text = "SIMs", style = MaterialTheme.typography.titleMedium)
            SettingSwitch("Payments on SIM 1", AppSetting.RECEIVE_PAYMENTS_VIA_SIM_1, switches, viewModel)
            SettingSwitch("Payments on SIM 2", AppSetting.RECEIVE_PAYMENTS_VIA_SIM_2, switches, viewModel)
            // Using != false treats a missing key as SIM 1. With no DIAL_USSD_VIA_SIM_1 in the
            // map, null != false is true, so SIM 1 is shown as selected.
            SimChoice("Dial USSD with", switches[AppSetting.DIAL_USSD_VIA_SIM_1] != false) {
                viewModel.updateSwitch(AppSetting.DIAL_USSD_VIA_SIM_1, it)
            }
            SimChoice("Send SMS with", switches[AppSetting.SEND_SMS_VIA_SIM_1] != false) {
                viewModel.updateSwitch(AppSetting.SEND_SMS_VIA_SIM_1, it)
            }

            Text(text = "Message sources", style = MaterialTheme.typography.titleMedium)
            SettingSwitch("M-PESA messages", AppSetting.PROCESS_MPESA_MESSAGES, switches, viewModel)
            SettingSwitch("Till messages", AppSetting.PROCESS_TILL_MESSAGES, switches, viewModel)
            SettingSwitch("SiteLink messages", AppSetting.PROCESS_SITE_LINK_MESSAGES, switches, viewModel)

            Text(text = "Portal", style = MaterialTheme.typography.titleMedium)
            SettingSwitch("Send new transactions to the portal", AppSetting.HYBRID_PORTAL_ACTIVE, switches, viewModel)

            OutlinedButton(onClick = viewModel::resetSettings, modifier = Modifier.fillMaxWidth()) { Text("Reset settings") }
            OutlinedButton(
                onClick = {
                    viewModel.logout {
                        // popUpTo the graph id with inclusive clears the whole back stack, so
                        // Login becomes the only screen and Back leaves the app.
                        navController.navigate(Route.Login.name) { popUpTo(navController.graph.id) { inclusive = true } }
                    }
                },
                modifier = Modifier.fillMaxWidth()
            ) { Text("Log out") }
        }
    }
}

/**
 * Draws one labelled switch row for a boolean setting and sends each toggle to updateSwitch.
 */
@Composable
private fun SettingSwitch(label: String, setting: AppSetting, switches: Map<AppSetting, Boolean>, viewModel: SettingsViewModel) {
    // Unlike the SIM choices, a missing key reads as off, because null == true is false.
    val checked = switches[setting] == true
    Row(
        modifier = Modifier.fillMaxWidth().toggleable(value = checked, onValueChange = { viewModel.updateSwitch(setting, it) }),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = label, modifier = Modifier.weight(1f))
        // onCheckedChange is null so that the row's toggleable handles the tap for the whole row.
        Switch(checked = checked, onCheckedChange = null)
    }
}
