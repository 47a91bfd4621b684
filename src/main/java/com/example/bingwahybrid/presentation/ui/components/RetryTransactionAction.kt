package com.example.bingwahybrid.presentation.ui.components

import com.example.bingwahybrid.domain.model.Transaction

/**
 * Passes the transaction to the onRetry callback.
 */
internal class RetryTransactionAction(
    private val onRetry: (Transaction) -> Unit,
    private val transaction: Transaction
) : () -> Unit {
    /**
     * Passes the transaction captured at construction, so the action must be rebuilt when the
     * transaction changes.
     */
    override fun invoke() {
        onRetry(transaction)
    }
}
