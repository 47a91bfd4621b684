package com.example.bingwahybrid.presentation.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.example.bingwahybrid.R
import com.example.bingwahybrid.presentation.theme.spacing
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
    LaunchedEffect(Unit) { viewModel.loadSenders() }

    Column(modifier = Modifier.fillMaxSize()) {
        TopAppBar(title = { Text("Authorised senders") }, navigationIcon = {
            IconButton(onClick = { navController.popBackStack() }) {
                Icon(painter = painterResource(id = R.drawable.arrow_back), contentDescription = "Back")
            }
        })
        Column(
            modifier = Modifier.padding(MaterialTheme.spacing.medium),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small)
        ) {
            OutlinedTextField(
                value = phone,
                onValueChange = viewModel::onPhoneChanged,
                label = { Text("Phone number") },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                modifier = Modifier.fillMaxWidth()
            )
            message?.let { Text(text = it, color = MaterialTheme.colorScheme.error) }
            Button(onClick = viewModel::addSender, modifier = Modifier.fillMaxWidth()) { Text("Add sender") }
        }
        LazyColumn(modifier = Modifier.weight(1f)) {
            items(senders, key = { it.id }) { sender ->
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = MaterialTheme.spacing.medium),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text(text = sender.phone, style = MaterialTheme.typography.titleMedium)
                        if (sender.name != sender.phone) Text(text = sender.name, style = MaterialTheme.typography.bodyMedium)
                    }
                    TextButton(onClick = { viewModel.removeSender(sender) }) { Text("Remove") }
                }
                HorizontalDivider()
            }
        }
    }
}
