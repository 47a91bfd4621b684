/*
 * A settings card whose body is shown by one of two controls. In toggle mode the caller owns the
 * switch value and must apply the change, since the card only reports it. Otherwise, visibility is
 * a fold flag owned by the card itself, which starts open for sections that cannot fold and closed
 * for those that can. The flag is kept with rememberSaveable, so a folded or opened state survives
 * recreation.
 */
package com.example.bingwahybrid.presentation.offers.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.example.bingwahybrid.presentation.theme.spacing

/**
 * A settings card: title and description, and either a switch ([containsToggle]; the content shows
 * while it is on) or, for a section that [canBeDisabled], a header that folds the content away
 * and opens it again.
 */
@Composable
internal fun CollapsibleSection(
    title: String,
    description: String,
    containsToggle: Boolean = false,
    toggleState: Boolean = false,
    onToggleChanged: (Boolean) -> Unit = {},
    canBeDisabled: Boolean = false,
    content: @Composable ColumnScope.() -> Unit
) {
    // Starts open unless the section can fold. For a section that cannot fold it stays true,
    // because the header click is disabled.
    var expanded by rememberSaveable { mutableStateOf(!canBeDisabled) }
    Card(modifier = Modifier.fillMaxWidth().padding(MaterialTheme.spacing.small)) {
        Column(modifier = Modifier.padding(MaterialTheme.spacing.medium)) {
            // The header is clickable only when canBeDisabled. In toggle mode a click still flips
            // expanded, but the body ignores that flag.
            Row(
                modifier = Modifier.fillMaxWidth().clickable(enabled = canBeDisabled) { expanded = !expanded },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(text = title, style = MaterialTheme.typography.titleMedium)
                    Text(text = description, style = MaterialTheme.typography.bodySmall)
                }
                // The switch is fully controlled: it shows toggleState and moves only after the
                // caller passes a new value back in.
                if (containsToggle) Switch(checked = toggleState, onCheckedChange = onToggleChanged)
            }
            // Toggle mode wins: with containsToggle the body follows toggleState alone; otherwise
            // it follows the fold flag.
            if (if (containsToggle) toggleState else expanded) content()
        }
    }
}
