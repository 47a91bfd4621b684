/*
 * Shows transactions lazily as InfoCards and signals the caller when the last card is composed.
 */
package com.example.bingwahybrid.presentation.ui.components

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import com.example.bingwahybrid.domain.model.Transaction

/**
 * The transactions as InfoCards. [onEndReached] runs when the last card is shown, so a paged list
 * can load its next page.
 */
@Composable
fun TransactionList(
    showTime: Boolean,
    transactions: List<Transaction>,
    onTransactionClick: (Transaction) -> Unit,
    onTransactionLongClick: (Transaction) -> Unit,
    modifier: Modifier = Modifier,
    onEndReached: () -> Unit = {}
) {
    LazyColumn(modifier = modifier) {
        itemsIndexed(transactions) { index, transaction ->
            InfoCard(
                transaction = transaction,
                showTime = showTime,
                onClick = { onTransactionClick(transaction) },
                onLongClick = { onTransactionLongClick(transaction) }
            )
            // With 20 items, composing index 19 calls onEndReached. After a page grows the list to
            // 40, it fires again at index 39. An empty list never fires.
            if (index == transactions.lastIndex) {
                // The effect is keyed on the list size, so it restarts when the list grows. It
                // also restarts whenever the last card scrolls out of view and back in, because
                // lazy items leave composition when they go off screen.
                LaunchedEffect(transactions.size) { onEndReached() }
            }
        }
    }
}
