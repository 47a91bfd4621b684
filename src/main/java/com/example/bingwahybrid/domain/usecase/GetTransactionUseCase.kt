/*
 * Fetches one transaction by its UUID straight from the repository, without logging or error
 * handling, and returns the repository's nullable result unchanged.
 */
package com.example.bingwahybrid.domain.usecase

import com.example.bingwahybrid.domain.model.Transaction
import com.example.bingwahybrid.domain.repository.TransactionRepository
import java.util.UUID
import javax.inject.Inject

private const val TAG = "GetTransactionUseCase"

class GetTransactionUseCase @Inject constructor(
    private val transactionRepository: TransactionRepository
) {
    suspend operator fun invoke(transactionId: UUID): Transaction? = transactionRepository.getTransactionById(transactionId)
}
