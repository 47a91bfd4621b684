/*
 * Builds an immediate dial from a phone number and an offer. Every value on screen comes from the
 * view model's state flows, and every edit goes back through its handlers. Typing and tapping a
 * customer chip both call onPhoneChanged, picking an offer calls onOfferSelected, and the button
 * calls dial. Once the view model exposes a dialed transaction, it appears in a card below the
 * form. Any message goes to the scaffold together with resetMessage.
 */
package com.example.bingwahybrid.presentation.ui.screens

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.example.bingwahybrid.presentation.theme.spacing
import com.example.bingwahybrid.presentation.ui.components.BackScaffold
import com.example.bingwahybrid.presentation.ui.components.InfoCard
import com.example.bingwahybrid.presentation.ui.components.OfferPicker
import com.example.bingwahybrid.presentation.viewmodel.QuickDialViewModel

/** A number (typed or one of the customers') and an offer, dialed now; the transaction shows the network's reply. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun QuickDialScreen(
    navController: NavHostController,
    viewModel: QuickDialViewModel = hiltViewModel()
) {
    val phone by viewModel.phone.collectAsState()
    val customers by viewModel.customers.collectAsState()
    val offers by viewModel.offers.collectAsState()
    val selectedOffer by viewModel.selectedOffer.collectAsState()
    val dialedTransaction by viewModel.dialedTransaction.collectAsState()
    val message by viewModel.message.collectAsState()

    // The scaffold gets both the message and resetMessage, so a shown message can be cleared in
    // the view model.
    BackScaffold(
        title = "Quick dial",
        navController = navController,
        message = message,
        onMessageShown = viewModel::resetMessage
    ) { padding ->
        Column(
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small),
            modifier = Modifier
                .padding(padding)
                .verticalScroll(rememberScrollState())
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small),
                modifier = Modifier.padding(horizontal = MaterialTheme.spacing.medium)
            ) {
                OutlinedTextField(
                    value = phone,
                    onValueChange = viewModel::onPhoneChanged,
                    label = { Text("Phone number") },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                    modifier = Modifier.fillMaxWidth()
                )
                // This row scrolls sideways, so a long customer list stays on one line instead of
                // wrapping.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small),
                    modifier = Modifier.horizontalScroll(rememberScrollState())
                ) {
                    // A chip writes the customer's phone through the same handler as typing. The
                    // field then shows that number, and it can still be edited.
                    customers.forEach { customer ->
                        SuggestionChip(
                            onClick = { viewModel.onPhoneChanged(customer.phone) },
                            label = { Text(customer.name) }
                        )
                    }
                }
                Text("Offer", style = MaterialTheme.typography.titleMedium)
                OfferPicker(offers = offers, selected = selectedOffer, onSelect = viewModel::onOfferSelected)
                // This button has no enabled condition and can be pressed at any time. What dial
                // does with an empty phone or no selected offer is decided in the view model.
                Button(onClick = viewModel::dial, modifier = Modifier.fillMaxWidth()) { Text("Dial now") }
            }
            // Nothing is drawn while dialedTransaction is null. The card sits outside the padded
            // inner column, so only the scaffold padding applies to it.
            dialedTransaction?.let { InfoCard(transaction = it, showTime = true) }
        }
    }
}
