/*
 * Turns a parsed payment SMS into a stored transaction for a customer. It rejects an SMS whose
 * M-Pesa code already has a transaction, maps the SMS kind to a transaction type, builds and saves
 * the record, then stamps the customer's last purchase time with the current clock. Both checks
 * throw before anything is written.
 */
package com.example.bingwahybrid.domain.usecase

import com.example.bingwahybrid.domain.enums.SmsType
import com.example.bingwahybrid.domain.enums.TransactionStatus
import com.example.bingwahybrid.domain.enums.TransactionType
import com.example.bingwahybrid.domain.model.Customer
import com.example.bingwahybrid.domain.model.SmsMessage
import com.example.bingwahybrid.domain.model.Transaction
import com.example.bingwahybrid.domain.offers.model.Offer
import com.example.bingwahybrid.domain.repository.CustomerRepository
import com.example.bingwahybrid.domain.repository.TransactionRepository
import com.example.bingwahybrid.domain.utils.getSmsType
import java.util.UUID
import javax.inject.Inject

class CreateSmsTransactionUseCase @Inject constructor(
    private val transactionRepository: TransactionRepository,
    private val customerRepository: CustomerRepository
) {
    /**
     * The id defaults to a fresh random UUID; a caller-supplied id is stored as given.
     */
    suspend operator fun invoke(
        customer: Customer,
        offer: Offer?,
        sms: SmsMessage,
        id: UUID = UUID.randomUUID()
    ): Transaction {
        val existingTransaction = transactionRepository.getTransactionByMpesaCode(sms.mpesaCode)
        if (existingTransaction != null) {
            throw Exception("Cannot process transaction. Existing transaction with same M-Pesa code exists")
        }

        // Only MPESA, TILL and SITE_LINK SMS kinds map to a type; any other kind throws.
        val transactionType = getSmsType(sms.message).let {
            when (it) {
                SmsType.MPESA -> TransactionType.MPESA
                SmsType.TILL -> TransactionType.TILL
                SmsType.SITE_LINK -> TransactionType.SITE_LINK
                else -> throw Exception("Cannot create transaction from sms type: ${it.name}")
            }
        }

        // With an offer the amount is the offer's price and the status SCHEDULED; without one, an
        // SMS for 100 keeps amount 100 with status UNMATCHED.
        val transaction = Transaction(
            id = id,
            mpesaCode = sms.mpesaCode,
            amount = offer?.price ?: sms.amount,
            time = sms.time,
            mpesaMessage = sms.message,
            status = if (offer == null) TransactionStatus.UNMATCHED else TransactionStatus.SCHEDULED,
            customer = customer,
            offer = offer,
            type = transactionType
        )
        transactionRepository.createTransaction(transaction)
        // Runs only after the save succeeds, for matched and unmatched transactions alike.
        updateLastPurchaseTime(customer)
        return transaction
    }

    private suspend fun updateLastPurchaseTime(customer: Customer) {
        customerRepository.updateLastPurchaseTime(customer, System.currentTimeMillis())
    }
}
