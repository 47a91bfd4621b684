/*
 * Shows whether the accessibility service is on, with a button that opens the system settings. The
 * view model owns the status flow and the opening of the settings. The screen asks it to re-read
 * the status each time the screen resumes.
 */
package com.example.bingwahybrid.presentation.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.navigation.NavHostController
import com.example.bingwahybrid.presentation.theme.spacing
import com.example.bingwahybrid.presentation.ui.components.BackTopAppBar
import com.example.bingwahybrid.presentation.viewmodel.AccessibilityInfoViewModel

/** Why ADVANCED mode needs the app's accessibility service, whether it is on, and the way to turn it on. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccessibilityInfoScreen(navController: NavHostController, viewModel: AccessibilityInfoViewModel = hiltViewModel()) {
    // Re-checking on resume picks up the change when the user returns from the system settings,
    // where the service is switched on or off. A single check would keep showing the old state.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { viewModel.refresh() }
    // collectAsState starts from the flow's current value and recomposes the status line on each
    // new value.
    val enabled by viewModel.serviceEnabled.collectAsState()
    Column(modifier = Modifier.fillMaxSize()) {
        BackTopAppBar(title = "Accessibility", navController = navController)
        Column(
            modifier = Modifier.fillMaxWidth().padding(MaterialTheme.spacing.medium),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small)
        ) {
            Text(
                text = "In ADVANCED processing mode the app reads the network's USSD reply from the screen through " +
                    "its accessibility service and closes the dialog. Transactions wait, paused, while the service is off."
            )
            Text(text = "Accessibility service: ${if (enabled) "on" else "off"}", style = MaterialTheme.typography.titleMedium)
            // The button uses a method reference to the view model, so the screen itself holds no
            // settings logic.
            Button(onClick = viewModel::openAccessibilitySettings, modifier = Modifier.fillMaxWidth()) {
                Text("Open accessibility settings")
            }
        }
    }
}
