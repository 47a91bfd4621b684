/*
 * Passes one transaction's repository flow straight through; its values are nullable, so
 * collectors must handle a missing transaction.
 */
package com.example.bingwahybrid.domain.usecase

import com.example.bingwahybrid.domain.model.Transaction
import com.example.bingwahybrid.domain.repository.TransactionRepository
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class ObserveTransactionStatusUseCase @Inject constructor(
    private val transactionRepository: TransactionRepository
) {
    operator fun invoke(transactionId: UUID): Flow<Transaction?> = transactionRepository.observeTransaction(transactionId)
}
