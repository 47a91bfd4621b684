/*
 * Shows one customer's phone with an editable name, all backed by EditCustomerViewModel. The
 * screen holds no state of its own: it collects the customer, name, message and saved flows.
 * Typing is sent to onNameChanged and comes back through name, and Save calls saveCustomer. When
 * saved turns true the screen pops back. Loading is keyed to the phone argument, so a different
 * phone triggers a new load while an ordinary recomposition does not.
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
import com.example.bingwahybrid.presentation.viewmodel.EditCustomerViewModel

/** The name of the customer with [customerPhone]; the phone is the customer's key and stays. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditCustomerScreen(
    navController: NavHostController,
    customerPhone: String,
    viewModel: EditCustomerViewModel = hiltViewModel()
) {
    // The customer value is used only to enable Save, so the button stays disabled for as long as
    // the view model leaves it null.
    val customer by viewModel.customer.collectAsState()
    val name by viewModel.name.collectAsState()
    val message by viewModel.message.collectAsState()
    val saved by viewModel.saved.collectAsState()
    // This is keyed on customerPhone, so it runs when the screen enters composition and again only
    // if the phone argument changes, never on a plain recomposition.
    LaunchedEffect(customerPhone) { viewModel.loadCustomer(customerPhone) }
    // This relaunches whenever saved changes. The initial false does nothing, and only a switch to
    // true pops the screen.
    LaunchedEffect(saved) { if (saved) navController.popBackStack() }

    Column(modifier = Modifier.fillMaxSize()) {
        BackTopAppBar(title = "Edit customer", navController = navController)
        Column(
            modifier = Modifier.padding(MaterialTheme.spacing.medium),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small)
        ) {
            // The phone is plain text rather than a field, so this screen offers no way to change
            // it.
            Text(text = customerPhone, style = MaterialTheme.typography.titleMedium)
            // The field is controlled by the view model: it shows the name flow, so what appears
            // on screen changes only when onNameChanged updates that flow.
            OutlinedTextField(
                value = name,
                onValueChange = viewModel::onNameChanged,
                label = { Text("Name") },
                singleLine = true,
                modifier = Modifier.fillMaxWidth()
            )
            // Any message from the view model is shown in the error colour, whatever its content.
            message?.let { Text(text = it, color = MaterialTheme.colorScheme.error) }
            Button(
                onClick = viewModel::saveCustomer,
                enabled = customer != null,
                modifier = Modifier.fillMaxWidth()
            ) { Text("Save") }
        }
    }
}
