/*
 * Shows a full-width row holding a title, a minus button, the current number and a plus button. It
 * keeps no state: each press only calls back, and the number changes only when the caller
 * recomposes with a new value.
 */
package com.example.bingwahybrid.presentation.offers.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * The plus icon is kept as a composable lambda and passed directly as the IconButton content,
 * while the minus icon is built inline; both use the theme's primary tint.
 */
private val incrementIcon = @Composable {
    Icon(
        imageVector = Icons.Default.Add,
        contentDescription = "Increment",
        tint = MaterialTheme.colorScheme.primary
    )
}

/**
 * A titled whole-number setting with minus and plus buttons; the caller decides the new value.
 */
@Composable
fun Incrementer(
    title: String,
    value: Int,
    onIncrement: () -> Unit,
    onDecrement: () -> Unit
) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the title all the spare width, which pushes the buttons and number to
        // the right edge.
        Text(text = title, modifier = Modifier.weight(1f))
        IconButton(onClick = onDecrement) {
            Icon(Icons.Default.Remove, contentDescription = "Decrement", tint = MaterialTheme.colorScheme.primary)
        }
        Text(text = value.toString(), style = MaterialTheme.typography.titleMedium)
        IconButton(onClick = onIncrement, content = incrementIcon)
    }
}
