package com.example.bingwahybrid.presentation.blacklist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.example.bingwahybrid.R
import com.example.bingwahybrid.presentation.blacklist.components.BlackListItem
import com.example.bingwahybrid.presentation.blacklist.viewmodel.BlackListViewModel
import com.example.bingwahybrid.presentation.theme.spacing

/** Blocked customers: their payments are recorded but never dialed. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BlackListScreen(
    navController: NavHostController,
    viewModel: BlackListViewModel = hiltViewModel()
) {
    val blockedCustomers by viewModel.blockedCustomers.collectAsState()
    val phone by viewModel.phone.collectAsState()
    val message by viewModel.message.collectAsState()
    LaunchedEffect(Unit) { viewModel.loadBlockedCustomers() }

    Column(modifier = Modifier.fillMaxSize()) {
        TopAppBar(title = { Text("Blacklist") }, navigationIcon = {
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
                label = { Text("Customer phone number") },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                modifier = Modifier.fillMaxWidth()
            )
            message?.let { Text(text = it, color = MaterialTheme.colorScheme.error) }
            Button(onClick = viewModel::blockCustomer, modifier = Modifier.fillMaxWidth()) { Text("Block customer") }
        }
        LazyColumn(modifier = Modifier.weight(1f)) {
            items(blockedCustomers, key = { it.id }) { customer ->
                BlackListItem(
                    customer = customer,
                    onRemove = { viewModel.unblockCustomer(customer) },
                    modifier = Modifier.padding(horizontal = MaterialTheme.spacing.medium)
                )
                HorizontalDivider()
            }
        }
    }
}
