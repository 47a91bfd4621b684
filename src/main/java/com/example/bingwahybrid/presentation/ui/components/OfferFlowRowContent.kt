/*
 * Draws the offer part of a transaction row inside a FlowRow: the offer name, then the USSD code
 * in parentheses, with a copy button between the code and the closing bracket. Tapping the name
 * passes the offer to onTapOffer, and the button runs CopyUssdAction. The same isUssdCopied state
 * goes to both the action and UssdCopyIcon, so the icon shows whatever the copy sets. Nothing is
 * drawn when the transaction has no offer.
 */
package com.example.bingwahybrid.presentation.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.bingwahybrid.domain.model.Transaction
import com.example.bingwahybrid.domain.offers.model.Offer
import kotlinx.coroutines.CoroutineScope

/**
 * Offer row of InfoCard: the offer name opens the offer, the USSD code can be copied.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun FlowRowScope.OfferFlowRowContent(
    transaction: Transaction,
    onTapOffer: (Offer) -> Unit,
    isUssdCopied: MutableState<Boolean>,
    clipboardManager: ClipboardManager,
    scope: CoroutineScope
) {
    // A null offer skips the whole block, so no empty brackets or orphan copy button appear.
    transaction.offer?.let { offer ->
        // Offer name (tap to view offer) + USSD code
        Text(
            text = offer.name,
            style = MaterialTheme.typography.bodySmall,
            modifier = Modifier.clickable { onTapOffer(offer) }
        )
        
        // Each bracket is its own Text, so the flow row treats it as a separate item next to the
        // code and button.
        Text(
            text = "(",
            style = MaterialTheme.typography.bodySmall.copy(fontSize = 11.sp, color = MaterialTheme.colorScheme.secondary)
        )
        
        Text(
            text = offer.ussdCode,
            style = MaterialTheme.typography.bodySmall.copy(fontSize = 11.sp, color = MaterialTheme.colorScheme.secondary)
        )
        
        // A new CopyUssdAction is built on each recomposition and captures the current offer and
        // transaction. The 20dp button holds a 16dp icon.
        IconButton(
            onClick = CopyUssdAction(
                offer = offer,
                transaction = transaction,
                isUssdCopied = isUssdCopied,
                clipboardManager = clipboardManager,
                scope = scope
            ),
            modifier = Modifier.size(20.dp)
        ) {
            UssdCopyIcon(isUssdCopied = isUssdCopied)
        }
        
        Text(
            text = ")",
            style = MaterialTheme.typography.bodySmall.copy(fontSize = 11.sp, color = MaterialTheme.colorScheme.secondary)
        )
    }
}
