/*
 * Redials, one after another, each PAUSED transaction from the last two days.
 */
package com.example.bingwahybrid.domain.usecase

import android.util.Log
import com.example.bingwahybrid.domain.engine.DialUssdUseCase
import com.example.bingwahybrid.domain.enums.TransactionStatus
import com.example.bingwahybrid.domain.repository.TransactionRepository
import javax.inject.Inject

/** Dials again the transactions of the last two days that were PAUSED. */
class DialPausedTransactionsUseCase @Inject constructor(
    private val transactionRepository: TransactionRepository,
    private val dialUssdUseCase: DialUssdUseCase
) {
    suspend operator fun invoke() {
        try {
            // Dials in the repository's order; a throw from any dial ends the loop, leaving the
            // rest undialed, and is only logged.
            transactionRepository.getTransactionsByStatusWithinDays(TransactionStatus.PAUSED, 2)
                .forEach { dialUssdUseCase(it) }
        } catch (e: Exception) {
            Log.e("DialPausedTransactions", "DialPausedTransactionsUseCase", e)
        }
    }
}
