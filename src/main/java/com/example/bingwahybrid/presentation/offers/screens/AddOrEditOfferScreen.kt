/*
 * A form for creating or changing an offer, backed by OffersViewModel. The view model holds the
 * draft in offerDetails. Each field edit sends a copy of the whole draft back through
 * updateOfferDetails, so every input is driven by view-model state and none is kept locally. A
 * non-null offerId loads that offer once for each id, switches the title, and unlocks the settings
 * link and delete; save uses the same id. Save and delete give the view model a callback that pops
 * this screen, and any error the view model reports is shown above the Save button.
 */
package com.example.bingwahybrid.presentation.offers.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.example.bingwahybrid.domain.offers.enums.OfferType
import com.example.bingwahybrid.presentation.navigation.Route
import com.example.bingwahybrid.presentation.offers.viewmodel.OffersViewModel
import com.example.bingwahybrid.presentation.theme.spacing
import com.example.bingwahybrid.presentation.ui.components.BackTopAppBar
import java.util.UUID

/** The offer form: adds an offer when [offerId] is null, else edits that offer and can delete it. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddOrEditOfferScreen(
    offerId: UUID?,
    navController: NavHostController,
    viewModel: OffersViewModel = hiltViewModel()
) {
    // Keyed on offerId, so the load runs again only when the id changes. A null id loads nothing,
    // and the form shows whatever draft the view model holds at that point.
    LaunchedEffect(offerId) { offerId?.let(viewModel::loadOffer) }
    // Each handler below copies this snapshot with one field changed. The draft stays consistent
    // only because the view model's new value comes back here before the next edit.
    val details by viewModel.offerDetails.collectAsState()
    val errorMessage by viewModel.errorMessage.collectAsState()

    Column(modifier = Modifier.fillMaxSize()) {
        BackTopAppBar(title = if (offerId == null) "Add offer" else "Edit offer", navController = navController)
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(MaterialTheme.spacing.medium),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small)
        ) {
            OutlinedTextField(
                value = details.offerName,
                onValueChange = { viewModel.updateOfferDetails(details.copy(offerName = it)) },
                label = { Text("Offer name") },
                modifier = Modifier.fillMaxWidth()
            )
            OutlinedTextField(
                value = details.ussdCode,
                onValueChange = { viewModel.updateOfferDetails(details.copy(ussdCode = it)) },
                label = { Text("USSD code") },
                modifier = Modifier.fillMaxWidth()
            )
            // Price stays a string in the draft because the text field binds to it directly. The
            // number keyboard is only a hint to the input method and does not filter the text.
            OutlinedTextField(
                value = details.price,
                onValueChange = { viewModel.updateOfferDetails(details.copy(price = it)) },
                label = { Text("Price (Ksh)") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                modifier = Modifier.fillMaxWidth()
            )
            Row(horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small)) {
                // Only these three types get chips, in this order. Tapping one replaces the
                // draft's type; a draft whose type is not in this list shows no chip selected.
                listOf(OfferType.DATA to "Data", OfferType.VOICE to "Minutes", OfferType.SMS to "SMS").forEach { (type, label) ->
                    FilterChip(
                        selected = details.type == type,
                        onClick = { viewModel.updateOfferDetails(details.copy(type = type)) },
                        label = { Text(label) }
                    )
                }
            }
            LabelledSwitch("Active", details.isActive) { viewModel.updateOfferDetails(details.copy(isActive = it)) }
            LabelledSwitch("Auto reschedule", details.autoReschedule) {
                viewModel.updateOfferDetails(details.copy(autoReschedule = it))
            }
            errorMessage?.let { Text(text = it, color = MaterialTheme.colorScheme.error) }
            // Save passes offerId so the view model can tell an add from an edit. The screen
            // leaves only when the view model invokes the pop callback.
            Button(onClick = { viewModel.saveOffer(offerId) { navController.popBackStack() } }, modifier = Modifier.fillMaxWidth()) {
                Text("Save")
            }
            // Settings and delete need an offer that already exists, so they appear only in edit
            // mode.
            if (offerId != null) {
                // The route is built by putting the id's string in place of the literal {offerId}
                // in the route name. If the name lacks that placeholder, replace returns it
                // unchanged and no id is passed.
                OutlinedButton(
                    onClick = { navController.navigate(Route.OfferSettings.name.replace("{offerId}", offerId.toString())) },
                    modifier = Modifier.fillMaxWidth()
                ) { Text("Offer settings") }
                // Delete uses the same pop callback as save, so the screen stays put unless the
                // view model calls it.
                OutlinedButton(
                    onClick = { viewModel.deleteOffer(offerId) { navController.popBackStack() } },
                    modifier = Modifier.fillMaxWidth()
                ) { Text("Delete") }
            }
        }
    }
}

/**
 * A full-width row whose label takes the spare width through weight(1f), which pushes the switch
 * to the end. The switch has no state of its own and shows only what checked says.
 */
@Composable
private fun LabelledSwitch(label: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(text = label, modifier = Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}
