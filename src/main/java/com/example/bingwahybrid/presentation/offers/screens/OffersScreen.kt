/*
 * Lists offers from OffersViewModel under a row of type filter chips, with a floating add button
 * drawn over the list. The view model owns both the offer list and the selected type. Chip taps go
 * to onOfferTypeSelected, and the screen shows whatever offers then emits. Tapping a card opens
 * the add-or-edit route with that offer's id filled in, while the add button opens the same route
 * with no id.
 */
package com.example.bingwahybrid.presentation.offers.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.example.bingwahybrid.R
import com.example.bingwahybrid.domain.offers.model.Offer
import com.example.bingwahybrid.presentation.navigation.Route
import com.example.bingwahybrid.presentation.offers.components.OfferScreenFilterChips
import com.example.bingwahybrid.presentation.offers.viewmodel.OffersViewModel
import com.example.bingwahybrid.presentation.theme.spacing
import com.example.bingwahybrid.presentation.ui.components.BackTopAppBar

/** The agent's offers, filtered by type; tapping one opens it for editing, + adds one. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OffersScreen(
    modifier: Modifier = Modifier,
    navController: NavHostController,
    viewModel: OffersViewModel = hiltViewModel()
) {
    val offers by viewModel.offers.collectAsState()
    val selectedOfferType by viewModel.selectedOfferType.collectAsState()

    Column(modifier = modifier.fillMaxSize()) {
        BackTopAppBar(title = "Offers", navController = navController)
        OfferScreenFilterChips(
            onOfferTypeSelected = viewModel::onOfferTypeSelected,
            selectedOfferType = selectedOfferType
        )
        Box(modifier = Modifier.fillMaxSize()) {
            // An empty list shows a hint in place of the list. The add button is drawn after
            // either one, so it sits on top within the Box.
            if (offers.isEmpty()) {
                Text(
                    text = "No offers of this type. Tap the + button to add one",
                    modifier = Modifier.align(Alignment.Center).padding(horizontal = 24.dp),
                    style = MaterialTheme.typography.bodyLarge
                )
            } else {
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // Offer ids are the item keys, so they must be unique in the list; LazyColumn
                    // throws on a duplicate key.
                    items(offers, key = { it.id }) { offer ->
                        OfferItem(offer) {
                            // Puts this offer's UUID string in place of the {offerId} placeholder
                            // in the route name.
                            navController.navigate(Route.AddOrEditOffer.name.replace("{offerId}", offer.id.toString()))
                        }
                    }
                }
            }
            // The add button navigates to the route name cut at the first "?", so an optional
            // query part holding {offerId} is left off. If the name has no "?", substringBefore
            // returns it whole.
            FloatingActionButton(
                modifier = Modifier.align(Alignment.BottomEnd).padding(end = 16.dp, bottom = 32.dp),
                onClick = { navController.navigate(Route.AddOrEditOffer.name.substringBefore("?")) }
            ) {
                Icon(painter = painterResource(id = R.drawable.plus), contentDescription = "Add offer")
            }
        }
    }
}

/**
 * A clickable card showing name, price and USSD code. An extra red "Inactive" line marks offers
 * whose isActive is false.
 */
@Composable
private fun OfferItem(offer: Offer, onClick: () -> Unit) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.spacing.medium, vertical = MaterialTheme.spacing.extraSmall)
            .clickable(onClick = onClick)
    ) {
        Column(modifier = Modifier.padding(MaterialTheme.spacing.medium)) {
            Text(text = offer.name, style = MaterialTheme.typography.titleMedium)
            Text(text = "Ksh ${offer.price} · ${offer.ussdCode}", style = MaterialTheme.typography.bodyMedium)
            if (!offer.isActive) Text(text = "Inactive", color = MaterialTheme.colorScheme.error)
        }
    }
}
