/*
 * Fetches the latest transaction for a customer from the repository, passing through a null
 * result, and logs any exception before rethrowing it so the caller still sees the failure.
 */
package com.example.bingwahybrid.domain.usecase

import android.util.Log
import com.example.bingwahybrid.domain.model.Customer
import com.example.bingwahybrid.domain.model.Transaction
import com.example.bingwahybrid.domain.repository.TransactionRepository
import javax.inject.Inject

private const val TAG = "GetLastTransactionForCustomerUseCase"

class GetLastTransactionForCustomerUseCase @Inject constructor(
    private val transactionRepository: TransactionRepository
    ) {

    suspend operator fun invoke(customer: Customer): Transaction? {
        return try {
            transactionRepository.getLastTransactionForCustomer(customer)
        } catch (e: Exception) {
            // The exception is passed to the log so its stack trace is kept.
            Log.e(TAG, e.message, e)
            throw e
        }
    }
}
