/*
 * Lists offers as a single-choice radio group and reports the tapped offer to the caller, without
 * holding any selection of its own.
 */
package com.example.bingwahybrid.presentation.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import com.example.bingwahybrid.domain.offers.model.Offer

/** The offers as radio rows, "name - Ksh price"; [selected] is the chosen one. */
@Composable
fun OfferPicker(offers: List<Offer>, selected: Offer?, onSelect: (Offer) -> Unit) {
    Column {
        // Selection is matched by id, so a different Offer instance with the same id still shows
        // as selected. A null selection marks no row.
        offers.forEach { offer ->
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .selectable(selected = offer.id == selected?.id, role = Role.RadioButton, onClick = { onSelect(offer) })
            ) {
                // onClick is null, so the row's selectable modifier handles every tap and screen
                // readers find one radio button per row.
                RadioButton(selected = offer.id == selected?.id, onClick = null)
                Text(text = "${offer.name} - Ksh ${offer.price}")
            }
        }
    }
}
