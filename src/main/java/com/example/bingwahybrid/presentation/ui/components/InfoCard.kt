/*
 * Renders one transaction as a clickable card and formats its times. InfoCard reads the customer,
 * status, amount, time, reschedule time and network reply straight from the Transaction. It keeps
 * two remembered flags, one for the phone copy icon and one for the USSD copy icon, and hands
 * them, with the clipboard and a coroutine scope, to the copy actions and icons. The Retry,
 * Reschedule and Delete buttons each appear only when the caller passes that handler, and each
 * button gets the transaction to pass back.
 */
package com.example.bingwahybrid.presentation.ui.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.unit.dp
import com.example.bingwahybrid.domain.model.Transaction
import com.example.bingwahybrid.domain.offers.model.Offer
import com.example.bingwahybrid.presentation.theme.spacing
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Date and time as the transaction cards show them. */
internal fun formatTime(millis: Long): String =
    SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.getDefault()).format(Date(millis))

/**
 * One transaction: customer and number (copyable), offer and USSD code (copyable), amount, status,
 * the network's reply and, where given, the retry, reschedule and delete actions.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalLayoutApi::class)
@Composable
fun InfoCard(
    transaction: Transaction,
    showTime: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    onLongClick: () -> Unit = {},
    onTapOffer: (Offer) -> Unit = IgnoreOfferTapAction(),
    onRetry: ((Transaction) -> Unit)? = null,
    onReschedule: ((Transaction) -> Unit)? = null,
    onDelete: ((Transaction) -> Unit)? = null
) {
    // The clipboard and scope are read here because composition locals cannot be read inside click
    // callbacks. The scope is tied to the card, so any coroutines it started are cancelled when
    // the card leaves composition.
    val clipboardManager = LocalClipboardManager.current
    val scope = rememberCoroutineScope()
    // Separate flags let the phone icon and the USSD icon show their copied state independently.
    // remember keeps the flags across recompositions but not across configuration changes.
    val isPhoneCopied = remember { mutableStateOf(false) }
    val isUssdCopied = remember { mutableStateOf(false) }

    // The padding comes before combinedClickable in the chain, so the outer margin is not part of
    // the touch area. A tap calls onClick and a long press calls onLongClick.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.spacing.medium, vertical = MaterialTheme.spacing.extraSmall)
            .combinedClickable(onClick = onClick, onLongClick = onLongClick)
    ) {
        Column(modifier = Modifier.padding(MaterialTheme.spacing.medium)) {
            Row(horizontalArrangement = Arrangement.SpaceBetween, modifier = Modifier.fillMaxWidth()) {
                Text(text = transaction.customer.name, style = MaterialTheme.typography.titleMedium)
                Text(text = transaction.status.name, style = MaterialTheme.typography.labelMedium)
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(text = transaction.customer.phone, style = MaterialTheme.typography.bodyMedium)
                IconButton(
                    onClick = CopyPhoneAction(transaction, isPhoneCopied, clipboardManager, scope),
                    modifier = Modifier.size(32.dp)
                ) {
                    PhoneCopyIcon(isPhoneCopied = isPhoneCopied)
                }
            }
            FlowRow(verticalArrangement = Arrangement.Center) {
                OfferFlowRowContent(transaction, onTapOffer, isUssdCopied, clipboardManager, scope)
            }
            // The amount is printed as is after a Ksh prefix, so 150 shows as "Ksh 150"; no
            // currency formatting is applied.
            Text(text = "Ksh ${transaction.amount}", style = MaterialTheme.typography.bodyMedium)
            if (showTime) {
                // formatTime shows the day, short month, year and 24-hour time in the device
                // locale and time zone, and it builds a new formatter on every call.
                Text(text = formatTime(transaction.time), style = MaterialTheme.typography.bodySmall)
            }
            // This line shows only when both the reschedule info and its time are non-null.
            transaction.rescheduleInfo?.rescheduledTime?.let {
                Text(text = "Scheduled for ${formatTime(it)}", style = MaterialTheme.typography.bodySmall)
            }
            // A reply that is blank, for example one made only of spaces, hides this line.
            if (transaction.responseMessage.isNotBlank()) {
                Text(text = transaction.responseMessage, style = MaterialTheme.typography.bodySmall)
            }
            // The whole row is skipped when no handler is passed, so cards in read-only lists show
            // no empty action row.
            if (onRetry != null || onReschedule != null || onDelete != null) {
                Row(horizontalArrangement = Arrangement.End, modifier = Modifier.fillMaxWidth()) {
                    onRetry?.let { TextButton(onClick = RetryTransactionAction(it, transaction)) { Text("Retry") } }
                    onReschedule?.let {
                        TextButton(onClick = RescheduleTransactionAction(it, transaction)) { Text("Reschedule") }
                    }
                    onDelete?.let { TextButton(onClick = DeleteTransactionAction(it, transaction)) { Text("Delete") } }
                }
            }
        }
    }
}
