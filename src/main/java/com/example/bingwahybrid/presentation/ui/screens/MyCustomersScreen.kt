/*
 * Lists the agent's customers and opens one for editing. The customer list comes from
 * CustomersViewModel and is loaded once on entry. While the list is empty, a hint line is shown
 * above the still-present but empty LazyColumn. Tapping a row fills the EditCustomer route pattern
 * with that customer's phone and navigates to it.
 */
package com.example.bingwahybrid.presentation.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.example.bingwahybrid.presentation.navigation.Route
import com.example.bingwahybrid.presentation.theme.spacing
import com.example.bingwahybrid.presentation.ui.components.BackTopAppBar
import com.example.bingwahybrid.presentation.viewmodel.CustomersViewModel

/** The customers that payments made; tapping one opens it for editing. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyCustomersScreen(
    navController: NavHostController,
    viewModel: CustomersViewModel = hiltViewModel()
) {
    val customers by viewModel.customers.collectAsState()
    // With the Unit key, loadCustomers runs when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) { viewModel.loadCustomers() }

    Column(modifier = Modifier.fillMaxSize()) {
        BackTopAppBar(title = "My customers", navController = navController)
        // This hint is shown in addition to the list, not in place of it.
        if (customers.isEmpty()) {
            Text(
                text = "No customers yet. A customer is added with their first payment",
                modifier = Modifier.padding(MaterialTheme.spacing.medium)
            )
        }
        // Inside the Column, weight(1f) gives the list the height left under the app bar and hint,
        // so long lists scroll within that space.
        LazyColumn(modifier = Modifier.weight(1f)) {
            // Rows are keyed by id, which keeps item state attached to the right customer as the
            // list changes. LazyColumn throws if two customers share an id.
            items(customers, key = { it.id }) { customer ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // The route is built by replacing the "{customerPhone}" placeholder in
                            // the route name with the phone, inserted as it stands without any
                            // encoding.
                            navController.navigate(Route.EditCustomer.name.replace("{customerPhone}", customer.phone))
                        }
                        .padding(MaterialTheme.spacing.medium)
                ) {
                    Text(text = customer.name, style = MaterialTheme.typography.titleMedium)
                    Text(text = customer.phone, style = MaterialTheme.typography.bodyMedium)
                }
                HorizontalDivider()
            }
        }
    }
}
