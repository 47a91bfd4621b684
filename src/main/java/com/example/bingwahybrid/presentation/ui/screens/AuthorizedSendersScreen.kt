/*
 * Manages the authorised senders. The view model holds the typed number, the status message and
 * the sender list, loads the list once on entry, and handles adding and removing senders. This
 * screen only renders those flows, through the shared phone form and a lazy list.
 */
package com.example.bingwahybrid.presentation.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.example.bingwahybrid.presentation.theme.spacing
import com.example.bingwahybrid.presentation.ui.components.BackTopAppBar
import com.example.bingwahybrid.presentation.ui.components.PhoneEntryForm
import com.example.bingwahybrid.presentation.viewmodel.AuthorizedSendersViewModel

/** Phone numbers, besides M-PESA, whose payment messages are processed. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AuthorizedSendersScreen(
    navController: NavHostController,
    viewModel: AuthorizedSendersViewModel = hiltViewModel()
) {
    val senders by viewModel.senders.collectAsState()
    val phone by viewModel.phone.collectAsState()
    val message by viewModel.message.collectAsState()
    // The effect is keyed on Unit, so the list loads on first composition only and not on each
    // recomposition.
    LaunchedEffect(Unit) { viewModel.loadSenders() }

    Column(modifier = Modifier.fillMaxSize()) {
        BackTopAppBar(title = "Authorised senders", navController = navController)
        // The form is stateless. The number and message come from the view model, and "Add sender"
        // calls addSender with no argument, so the view model uses its own phone state.
        PhoneEntryForm(
            phone = phone,
            onPhoneChange = viewModel::onPhoneChanged,
            label = "Phone number",
            message = message,
            buttonText = "Add sender",
            onSubmit = viewModel::addSender
        )
        // weight(1f) gives the list the height left below the form, so the list scrolls on its
        // own.
        LazyColumn(modifier = Modifier.weight(1f)) {
            // Rows are keyed by id, so each row keeps its identity when a sender is removed from
            // the middle of the list.
            items(senders, key = { it.id }) { sender ->
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = MaterialTheme.spacing.medium),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text(text = sender.phone, style = MaterialTheme.typography.titleMedium)
                        // The name line is skipped when the name equals the phone, so a sender
                        // without a separate name is shown only once.
                        if (sender.name != sender.phone) Text(text = sender.name, style = MaterialTheme.typography.bodyMedium)
                    }
                    TextButton(onClick = { viewModel.removeSender(sender) }) { Text("Remove") }
                }
                HorizontalDivider()
            }
        }
    }
}
