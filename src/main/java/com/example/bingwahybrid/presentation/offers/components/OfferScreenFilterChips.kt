/*
 * Shows a horizontally scrollable row of four filter chips, one per offer type, with the chip
 * equal to selectedOfferType marked as selected. Tapping a chip passes its type to the caller. The
 * caller holds the selection and must pass the new value back in for the highlight to move.
 */
package com.example.bingwahybrid.presentation.offers.components

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.example.bingwahybrid.domain.offers.enums.OfferType
import com.example.bingwahybrid.presentation.theme.spacing

/**
 * Row of filter chips to select the offer type
 */
@Composable
fun OfferScreenFilterChips(
    onOfferTypeSelected: (OfferType) -> Unit,
    selectedOfferType: OfferType
) {
    // The scroll state is remembered, so the row keeps its scroll position when a new selection
    // causes recomposition.
    val scrollState = rememberScrollState()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(scrollState)
            .padding(all = MaterialTheme.spacing.small),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small),
        verticalAlignment = Alignment.Top
    ) {
        // This list sets the chip order; NONE is shown first, labelled "All", as the no-filter
        // choice.
        listOf(OfferType.NONE, OfferType.DATA, OfferType.VOICE, OfferType.SMS).forEach { offer ->
            val labelText: String = when (offer) {
                OfferType.NONE -> "All"
                OfferType.DATA -> "Data"
                OfferType.VOICE -> "Minutes"
                OfferType.SMS -> "SMS"
            }


            // The gap between chips is the row's small spacing plus each chip's own 8dp end
            // padding.
            FilterChip(selected = offer == selectedOfferType,
                onClick = {
                    onOfferTypeSelected(offer)
                },
                label = { Text(labelText) },
                modifier = Modifier.padding(end = 8.dp)
            )
        }
    }
}


/**
 * Preview with a no-op callback and NONE selected, so the "All" chip shows as selected.
 */
@Preview
@Composable
fun OfferScreenFilterChipsPreview() {
    OfferScreenFilterChips(
        onOfferTypeSelected = {},
        selectedOfferType = OfferType.NONE
    )
}
