/*
 * Works like PhoneCopyIcon but reads isUssdCopied and draws at 16dp, smaller than the 20dp
 * IconButton that OfferFlowRowContent puts it in. The value is read during composition, so the
 * icon updates when the flag changes.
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
 * Copy/copied icon for the USSD code in OfferFlowRowContent.
 */
@Composable
internal fun UssdCopyIcon(
    isUssdCopied: MutableState<Boolean>
) {
    // True means a copy has been recorded, so the check is shown. Otherwise the copy symbol is
    // shown.
    if (isUssdCopied.value) {
        Icon(
            Icons.Filled.Check,
            contentDescription = "Copied",
            modifier = Modifier.size(16.dp)
        )
    } else {
        Icon(
            Icons.Default.ContentCopy,
            contentDescription = "Copy",
            modifier = Modifier.size(16.dp)
        )
    }
}
