/*
 * Shows the customers who are blocked and lets the user block or unblock them. The screen collects
 * three StateFlows from BlackListViewModel and asks it once to load the list. It then draws a back
 * bar, a phone entry form and a lazy list. Typing goes to onPhoneChanged, the form's submit calls
 * blockCustomer, and each row's remove calls unblockCustomer. After a change succeeds, the view
 * model reloads blockedCustomers, and the new list recomposes the rows.
 */
package com.example.bingwahybrid.presentation.blacklist

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.example.bingwahybrid.presentation.blacklist.components.BlackListItem
import com.example.bingwahybrid.presentation.blacklist.viewmodel.BlackListViewModel
import com.example.bingwahybrid.presentation.theme.spacing
import com.example.bingwahybrid.presentation.ui.components.BackTopAppBar
import com.example.bingwahybrid.presentation.ui.components.PhoneEntryForm

/** Blocked customers: their payments are recorded but never dialed. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BlackListScreen(
    navController: NavHostController,
    viewModel: BlackListViewModel = hiltViewModel()
) {
    // collectAsState reads each flow's current value, so the list, the field and the message
    // redraw whenever the view model updates them.
    val blockedCustomers by viewModel.blockedCustomers.collectAsState()
    val phone by viewModel.phone.collectAsState()
    val message by viewModel.message.collectAsState()
    // Keyed on Unit, the load runs once when the screen enters composition, not on every
    // recomposition; until it finishes, the list shows its empty initial value.
    LaunchedEffect(Unit) { viewModel.loadBlockedCustomers() }

    Column(modifier = Modifier.fillMaxSize()) {
        BackTopAppBar(title = "Blacklist", navController = navController)
        PhoneEntryForm(
            phone = phone,
            onPhoneChange = viewModel::onPhoneChanged,
            label = "Customer phone number",
            message = message,
            buttonText = "Block customer",
            onSubmit = viewModel::blockCustomer
        )
        // weight(1f) gives the list the height left after the bar and the form, so only the list
        // scrolls.
        LazyColumn(modifier = Modifier.weight(1f)) {
            // Keying by id keeps each row tied to its customer when an unblock removes a row above
            // it; ids must be unique, because duplicate keys make LazyColumn throw.
            items(blockedCustomers, key = { it.id }) { customer ->
                BlackListItem(
                    customer = customer,
                    onRemove = { viewModel.unblockCustomer(customer) },
                    modifier = Modifier.padding(horizontal = MaterialTheme.spacing.medium)
                )
                // A divider follows every row, including the last one.
                HorizontalDivider()
            }
        }
    }
}
