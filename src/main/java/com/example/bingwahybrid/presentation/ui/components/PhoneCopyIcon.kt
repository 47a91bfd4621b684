/*
 * Picks a check icon or a copy icon from isPhoneCopied, both at 20dp, with content descriptions
 * for accessibility. The state's value is read during composition, so a change to the flag
 * recomposes this icon.
 */
package com.example.bingwahybrid.presentation.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Copy/copied icon for the phone number in InfoCard.
 */
@Composable
internal fun PhoneCopyIcon(
    isPhoneCopied: MutableState<Boolean>
) {
    // True shows the check ("Copied"). False shows the copy symbol.
    if (isPhoneCopied.value) {
        Icon(
            Icons.Filled.Check,
            contentDescription = "Copied",
            modifier = Modifier.size(20.dp)
        )
    } else {
        Icon(
            Icons.Default.ContentCopy,
            contentDescription = "Copy",
            modifier = Modifier.size(20.dp)
        )
    }
}
