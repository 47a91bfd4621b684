/*
 * Shows a customer's name above their phone number, with a Remove button at the end of the row
 * that calls the caller's onRemove.
 */
package com.example.bingwahybrid.presentation.blacklist.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.example.bingwahybrid.domain.model.Customer

/** One blocked customer, with the action that takes them off the blacklist. */
@Composable
fun BlackListItem(customer: Customer, onRemove: () -> Unit, modifier: Modifier = Modifier) {
    // Only the outer row takes the caller's modifier, so the caller's padding or sizing is applied
    // once.
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // Weight gives the text column the width the button leaves over, which keeps the button at
        // the end.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = customer.name, style = MaterialTheme.typography.titleMedium)
            Text(text = customer.phone, style = MaterialTheme.typography.bodyMedium)
        }
        // The row keeps no state, so only the caller's handler removes the customer.
        TextButton(onClick = onRemove) { Text("Remove") }
    }
}
