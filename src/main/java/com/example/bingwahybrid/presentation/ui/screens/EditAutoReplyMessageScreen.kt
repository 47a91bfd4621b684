/*
 * Edits one auto reply. The view model loads the reply by id, holds the edited body and any error,
 * saves on request, and raises a saved flag that makes the screen pop back.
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
import androidx.compose.material3.OutlinedTextField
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
import com.example.bingwahybrid.presentation.viewmodel.AutoReplyViewModel

/** The message of the auto reply with [autoReplyId]; <firstName> in it becomes the customer's first name. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditAutoReplyMessageScreen(
    navController: NavHostController,
    autoReplyId: Long,
    viewModel: AutoReplyViewModel = hiltViewModel()
) {
    val reply by viewModel.reply.collectAsState()
    val body by viewModel.body.collectAsState()
    val message by viewModel.message.collectAsState()
    val saved by viewModel.saved.collectAsState()
    // The effect is keyed on the id, so a different id loads again, while recomposition alone does
    // not.
    LaunchedEffect(autoReplyId) { viewModel.loadReply(autoReplyId) }
    // The effect runs each time saved changes and pops only when it is true, so the screen closes
    // once the view model reports the save.
    LaunchedEffect(saved) { if (saved) navController.popBackStack() }

    Column(modifier = Modifier.fillMaxSize()) {
        BackTopAppBar(title = "Edit auto reply", navController = navController)
        Column(
            modifier = Modifier.padding(MaterialTheme.spacing.medium),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small)
        ) {
            // The title waits for the loaded reply; until then only the field is shown.
            reply?.let { Text(text = it.title, style = MaterialTheme.typography.titleMedium) }
            // The text comes from the body flow, not from reply, so edits go through onBodyChanged
            // and the field shows whatever the view model holds.
            OutlinedTextField(
                value = body,
                onValueChange = viewModel::onBodyChanged,
                label = { Text("Message") },
                minLines = 3,
                modifier = Modifier.fillMaxWidth()
            )
            message?.let { Text(text = it, color = MaterialTheme.colorScheme.error) }
            // Save stays disabled until the reply has loaded, so this button cannot call saveBody
            // before the view model has a reply.
            Button(
                onClick = viewModel::saveBody,
                enabled = reply != null,
                modifier = Modifier.fillMaxWidth()
            ) { Text("Save") }
        }
    }
}
