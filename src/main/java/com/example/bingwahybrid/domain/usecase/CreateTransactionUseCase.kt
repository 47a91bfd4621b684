/*
 * Saves a transaction made in the app, stamps the customer's last purchase and sends a New event
 * to the portal, in that order.
 */
package com.example.bingwahybrid.domain.usecase

import com.example.bingwahybrid.domain.model.Transaction
import com.example.bingwahybrid.domain.portal.TransactionRelay
import com.example.bingwahybrid.domain.portal.events.TransactionEvent
import com.example.bingwahybrid.domain.repository.CustomerRepository
import com.example.bingwahybrid.domain.repository.TransactionRepository
import javax.inject.Inject

/** Stores a transaction made in the app (quick dial, auto renew, reschedule) and tells the portal. */
class CreateTransactionUseCase @Inject constructor(
    private val transactionRepository: TransactionRepository,
    private val customerRepository: CustomerRepository,
    private val transactionRelay: TransactionRelay
) {
    suspend operator fun invoke(transaction: Transaction) {
        transactionRepository.createTransaction(transaction)
        // Uses the clock at the moment of saving, not a time taken from the transaction.
        customerRepository.updateLastPurchaseTime(transaction.customer, System.currentTimeMillis())
        // Sent only after both local writes return; a throw from either one means no event.
        transactionRelay.send(TransactionEvent.New(transaction))
    }
}
