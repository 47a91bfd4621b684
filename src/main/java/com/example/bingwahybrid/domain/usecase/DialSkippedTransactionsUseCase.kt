/*
 * Dials USSD again for transactions that were left behind: first the scheduled ones, then the
 * processing ones. Any transaction whose id is in the repository's ongoing set is skipped.
 * Scheduled entries that carry reschedule info are also dropped, and the rest are dialled in order
 * of customer id; processing entries get neither of these two steps. One try block covers the
 * whole run, so any failure stops every later dial and is only logged.
 */
package com.example.bingwahybrid.domain.usecase

import android.util.Log
import com.example.bingwahybrid.domain.engine.DialUssdUseCase
import com.example.bingwahybrid.domain.enums.TransactionStatus
import com.example.bingwahybrid.domain.repository.TransactionRepository
import javax.inject.Inject

class DialSkippedTransactionsUseCase @Inject constructor(
    private val transactionRepository: TransactionRepository,
    private val dialUssdUseCase: DialUssdUseCase,
) {

    suspend operator fun invoke() {

        try {

            val ongoingTransactions = transactionRepository.getOngoingTransactions()

            // The ongoing ids are read once, before any dialling, so a transaction that becomes
            // ongoing during these loops is still dialled.
            val pendingTransactions = transactionRepository.getTransactionsByStatusWithinDays(
                TransactionStatus.SCHEDULED,
                2
            )
                .filterNot { ongoingTransactions.contains(it.id) }
                .filter { it.rescheduleInfo == null }
                .sortedBy { it.customer.id }

            val pendingProcessedTransactions = transactionRepository.getTransactionsByStatusWithinDays(
                TransactionStatus.PROCESSING,
                2
            )
            pendingTransactions.forEach { txn ->
                dialUssdUseCase(txn)
            }

            pendingProcessedTransactions.forEach { txn ->
                if (!ongoingTransactions.contains(txn.id)) {
                    dialUssdUseCase(txn)
                }
            }
        }catch (e: Exception){

            Log.e("DialSkippedTransactionsUseCase","DialSkippedTransactionsUseCase",e)

        }

    }
}
