/*
 * Shows the result of an update check run by the view model. The view model checks once on entry
 * and again on request, and exposes a checking flag, the latest update info and an error message.
 * This screen lays those out in that order.
 */
package com.example.bingwahybrid.presentation.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.example.bingwahybrid.presentation.theme.spacing
import com.example.bingwahybrid.presentation.ui.components.BackTopAppBar
import com.example.bingwahybrid.presentation.viewmodel.CheckForUpdatesViewModel

/** The newest version the backend offers and whether this install is behind it. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CheckForUpdatesScreen(navController: NavHostController, viewModel: CheckForUpdatesViewModel = hiltViewModel()) {
    // The effect is keyed on Unit, so the check runs once when the screen enters composition.
    LaunchedEffect(Unit) { viewModel.check() }
    val update by viewModel.update.collectAsState()
    val checking by viewModel.checking.collectAsState()
    val message by viewModel.message.collectAsState()
    Column(modifier = Modifier.fillMaxSize()) {
        BackTopAppBar(title = "Check for updates", navController = navController)
        Column(
            modifier = Modifier.fillMaxWidth().padding(MaterialTheme.spacing.medium),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small)
        ) {
            // The spinner and an earlier result can appear together, because they read separate
            // flows.
            if (checking) CircularProgressIndicator()
            update?.let {
                Text(text = "Latest version: ${it.versionName}", style = MaterialTheme.typography.titleMedium)
                Text(text = if (it.updateAvailable) "An update is available" else "You have the latest version")
                // isNullOrBlank covers both a missing note and an empty one, and lets the compiler
                // treat releaseNotes as non-null inside the branch.
                if (!it.releaseNotes.isNullOrBlank()) Text(text = it.releaseNotes)
            }
            message?.let { Text(text = it, color = MaterialTheme.colorScheme.error) }
            // The button is disabled while a check runs, so taps cannot start checks that overlap.
            OutlinedButton(onClick = viewModel::check, enabled = !checking, modifier = Modifier.fillMaxWidth()) { Text("Check again") }
        }
    }
}
