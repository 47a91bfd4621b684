/*
 * Saves a transaction's new status, response and retry counts. For a successful transaction with
 * an offer, other than an airtime balance check, it adds the offer's price to today's airtime
 * usage. It then publishes a status-changed event. Any exception is logged and swallowed, which
 * skips the remaining steps.
 */
package com.example.bingwahybrid.domain.usecase

import android.util.Log
import com.example.bingwahybrid.domain.enums.TransactionStatus
import com.example.bingwahybrid.domain.enums.TransactionType
import com.example.bingwahybrid.domain.model.Transaction
import com.example.bingwahybrid.domain.portal.TransactionRelay
import com.example.bingwahybrid.domain.portal.events.TransactionEvent
import com.example.bingwahybrid.domain.repository.StatisticsRepository
import com.example.bingwahybrid.domain.repository.TransactionRepository
import javax.inject.Inject

class UpdateTransactionUseCase @Inject constructor(
    private val transactionRepository: TransactionRepository,
    private val statisticsRepository: StatisticsRepository,
    private val transactionRelay: TransactionRelay
) {
    suspend operator fun invoke(updatedTransaction: Transaction) {
        try {
            // Only these fields are written; other fields of the passed transaction are ignored
            // here.
            transactionRepository.updateTransactionFields(
                id = updatedTransaction.id,
                status = updatedTransaction.status,
                response = updatedTransaction.responseMessage,
                internalRetries = updatedTransaction.internalRetries,
                externalRetries = updatedTransaction.externalRetries,
            )

            if (updatedTransaction.status == TransactionStatus.SUCCESS) {
                val shouldNotIncrementAirtimeUsageList = listOf<TransactionType>(TransactionType.AIRTIME_BALANCE_CHECK)
                // A successful balance check adds nothing to usage, even if it carries an offer.
                if(updatedTransaction.type !in shouldNotIncrementAirtimeUsageList){
                    // A null offer skips the usage update.
                    updatedTransaction.offer?.let {
                        statisticsRepository.addAirtimeUsedToday(it.price)
                    }
                }
            }

            // Reached only if the update and any usage increment did not throw.
            transactionRelay.send(
                TransactionEvent.StatusChanged(
                    updatedTransaction.id,
                    updatedTransaction.status,
                    updatedTransaction.responseMessage
                )
            )
        } catch (e:Exception){
            Log.e("UpdateTransactionUC",e.message, e)
        }
    }
}
