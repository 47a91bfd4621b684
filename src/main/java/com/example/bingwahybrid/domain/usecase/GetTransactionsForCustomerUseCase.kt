/*
 * Returns the transactions the repository holds for the given customer, passing its result and any
 * exception straight through to the caller without logging.
 */
package com.example.bingwahybrid.domain.usecase

import com.example.bingwahybrid.domain.model.Customer
import com.example.bingwahybrid.domain.model.Transaction
import com.example.bingwahybrid.domain.repository.TransactionRepository
import javax.inject.Inject

class GetTransactionsForCustomerUseCase @Inject constructor(
    private val transactionRepository: TransactionRepository
    ) {

    suspend operator fun invoke(customer: Customer): List<Transaction> {
        return transactionRepository.getTransactionsForCustomer(customer)
    }
}
