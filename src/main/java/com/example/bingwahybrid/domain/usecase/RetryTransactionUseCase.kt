/*
 * Retries a transaction by hand: the status goes back to SCHEDULED, internalRetries goes up by
 * one, and the copy is saved through UpdateTransactionUseCase and dialed.
 */
package com.example.bingwahybrid.domain.usecase

import android.content.Context
import com.example.bingwahybrid.domain.engine.DialUssdUseCase
import com.example.bingwahybrid.domain.enums.TransactionStatus
import com.example.bingwahybrid.domain.model.Transaction
import com.example.bingwahybrid.domain.repository.TransactionRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** A manual retry: the transaction is SCHEDULED again, counted as an internal retry, and dialed now. */
class RetryTransactionUseCase @Inject constructor(
    private val updateTransactionUseCase: UpdateTransactionUseCase,
    private val dialUssdUseCase: DialUssdUseCase,
    private val transactionRepository: TransactionRepository,
    @ApplicationContext private val context: Context
) {
    suspend operator fun invoke(transaction: Transaction) {
        // A transaction with internalRetries 2 is saved and dialed with 3; every other field is
        // kept.
        val retry = transaction.copy(
            status = TransactionStatus.SCHEDULED,
            internalRetries = transaction.internalRetries + 1
        )
        updateTransactionUseCase(retry)
        // The dial starts only after the update returns.
        dialUssdUseCase(retry)
    }
}
