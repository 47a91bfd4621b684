/*
 * Links this phone to the portal using a connect id. The screen keeps no local state: the
 * connected flag, the connect id text and the message all come from HybridConnectViewModel. The
 * text field writes back through onConnectIdChange, and the two buttons call getConnectId and
 * connect. Nothing here navigates on success, so the screen is left only through the top bar.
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
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.example.bingwahybrid.presentation.theme.spacing
import com.example.bingwahybrid.presentation.ui.components.BackTopAppBar
import com.example.bingwahybrid.presentation.viewmodel.HybridConnectViewModel

/** Connects this phone to the portal with its connect id. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HybridConnectScreen(navController: NavHostController, viewModel: HybridConnectViewModel = hiltViewModel()) {
    val connected by viewModel.connected.collectAsState()
    val connectId by viewModel.connectId.collectAsState()
    val message by viewModel.message.collectAsState()
    Column(modifier = Modifier.fillMaxSize()) {
        BackTopAppBar(title = "Hybrid connect", navController = navController)
        Column(
            modifier = Modifier.fillMaxWidth().padding(MaterialTheme.spacing.medium),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small)
        ) {
            // The status line reads only the connected flag from the view model.
            Text(text = if (connected) "Connected" else "Not connected", style = MaterialTheme.typography.titleMedium)
            // The field is controlled by the view model, so typed text appears only once
            // onConnectIdChange updates connectId.
            OutlinedTextField(
                value = connectId,
                onValueChange = viewModel::onConnectIdChange,
                label = { Text("Connect ID") },
                singleLine = true,
                modifier = Modifier.fillMaxWidth()
            )
            // Both buttons are always enabled, and this screen does no check on the field before
            // calling getConnectId or connect.
            OutlinedButton(onClick = viewModel::getConnectId, modifier = Modifier.fillMaxWidth()) { Text("Get a connect ID") }
            Button(onClick = viewModel::connect, modifier = Modifier.fillMaxWidth()) { Text("Connect") }
            // Any message is shown in the error colour, whether it reports success or failure.
            message?.let { Text(text = it, color = MaterialTheme.colorScheme.error) }
        }
    }
}
