/*
 * Decides what happens to a transaction after its external request by reading its response
 * message: the result is either a FAILED copy, the transaction unchanged, or a copy rescheduled
 * through RescheduleTransactionUseCase with its external retry count raised by one. Shared matcher
 * functions classify the message. The offer's retry settings (retry limit, autoRetry,
 * autoReschedule, interval) choose the outcome. Only the retry-limit failure is saved here through
 * UpdateTransactionUseCase; the other results are returned for the caller to handle.
 */
package com.example.bingwahybrid.domain.engine.pipeline.handlers

import com.example.bingwahybrid.domain.engine.pipeline.TransactionHandler
import com.example.bingwahybrid.domain.engine.pipeline.chains.HandlerChain
import com.example.bingwahybrid.domain.enums.TransactionStatus
import com.example.bingwahybrid.domain.enums.TransactionType
import com.example.bingwahybrid.domain.offers.enums.OfferType
import com.example.bingwahybrid.domain.model.Transaction
import com.example.bingwahybrid.domain.usecase.RescheduleTransactionUseCase
import com.example.bingwahybrid.domain.usecase.UpdateTransactionUseCase
import com.example.bingwahybrid.domain.utils.getTimeAfterMinutes
import com.example.bingwahybrid.domain.utils.isAlreadyRecommendedResponse
import com.example.bingwahybrid.domain.utils.isConnectionProblemResponse
import com.example.bingwahybrid.domain.utils.isOkoaJahaziFailureResponse
import com.example.bingwahybrid.domain.utils.isSQLResponseError
import com.example.bingwahybrid.domain.utils.isServiceUnavailableResponse
import com.example.bingwahybrid.domain.utils.isTryAgainLaterResponse

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

import javax.inject.Inject

class ExternalRetryHandler @Inject constructor(
    private val rescheduleTransactionUseCase: RescheduleTransactionUseCase,
    private val updateTransactionUseCase: UpdateTransactionUseCase
) : TransactionHandler {

    override suspend fun handle(
        transaction: Transaction,
        chain: HandlerChain
    ): Transaction {

        // Balance checks and subscription renewals pass through untouched, so no retry logic or
        // counter change applies to them.
        val excludedTransactionTypes = setOf(
            TransactionType.AIRTIME_BALANCE_CHECK,
            TransactionType.SUBSCRIPTION_RENEWAL
        )

        if (transaction.type in excludedTransactionTypes) {
            return transaction
        }

        // Without an offer there are no retry settings to read, so the transaction is returned as
        // it came.
        val offer = transaction.offer ?: return transaction

        // These checks run before the retry limit, so a matching response to a data or SMS offer
        // fails at once whatever retries remain.
        if (isBlockedDataOffer(transaction, transaction.responseMessage)) {
            // This failed copy is returned without being saved here and keeps its original
            // response message.
            return transaction.copy(status = TransactionStatus.FAILED)
        }

        if (isBlockedSmsOffer(transaction, transaction.responseMessage)) {
            return transaction.copy(status = TransactionStatus.FAILED)
        }

        // The limit uses the count before this attempt. With numberOfRetries 3, externalRetries 3
        // fails here, while 2 goes on and is rescheduled with the count at 3. A limit of 0 fails
        // on the first call.
        if (transaction.externalRetries >= offer.numberOfRetries) {
            val updatedTransaction = transaction.copy(
                status = TransactionStatus.FAILED,
                responseMessage = "Failed after ${transaction.externalRetries} retries. \n${transaction.responseMessage}"
            )

            // Saving here stores the final status and the message with the retry count in front of
            // the last response.
            updateTransactionUseCase(updatedTransaction)

            return updatedTransaction
        }

        // The raised count survives only when a branch below reschedules; every early return hands
        // back the original transaction with its old count.
        var newTransaction = transaction.copy(externalRetries = transaction.externalRetries + 1)

        // Branches are tried in this order, so a message matching several classifiers takes the
        // first. For DATA offers this branch is never reached, because such responses already
        // failed above.
        if (isAlreadyRecommendedResponse(transaction.responseMessage)) {
            if (!offer.autoReschedule) {
                return transaction
            }

            // autoRescheduleRunTime must be in HH:mm form or parsing throws. For example, "08:30"
            // gives tomorrow at 08:30 in the system default time zone, converted to epoch
            // milliseconds.
            val runTime = offer.autoRescheduleRunTime.let {
                LocalTime.parse(it, DateTimeFormatter.ofPattern("HH:mm"))
            }
            val scheduledDateTime = LocalDateTime.of(LocalDate.now().plusDays(1), runTime)
            var newExecutionTime = scheduledDateTime.atZone(ZoneId.systemDefault()).toInstant()
                .toEpochMilli()

            newTransaction = rescheduleTransactionUseCase(
                transaction = newTransaction,
                time = newExecutionTime,
                message = "Rescheduled. Customer has already been recommended this offer today",
                shouldAutoDial = false
            )

        } else if (isConnectionProblemResponse(transaction.responseMessage)) {
            // Connection failures are retried only when both general auto retry and the
            // connection-specific switch are on; otherwise the transaction is left as it came.
            if (offer.autoRetry && offer.autoRetryConnectionProblems) {
                var newExecutionTime = getTimeAfterMinutes(offer.retryIntervalMins)

                newTransaction = rescheduleTransactionUseCase(
                    transaction = newTransaction,
                    time = newExecutionTime,
                    message = "Rescheduled. Initial request failed due to connection problems",
                    shouldAutoDial = false
                )
            } else {
                return transaction
            }
        } else if (isServiceUnavailableResponse(transaction.responseMessage)) {
            if (!offer.autoRetry) {
                return transaction
            }

            // The next attempt is set offer.retryIntervalMins minutes from now.
            val executionTime = getTimeAfterMinutes(offer.retryIntervalMins)

            newTransaction = rescheduleTransactionUseCase(
                transaction = newTransaction,
                time = executionTime,
                message = "Rescheduled. Initial request failed due to service unavailable",
                shouldAutoDial = false
            )
        } else if (isTryAgainLaterResponse(transaction.responseMessage)) {
            if (!offer.autoRetry) {
                return transaction
            }

            val executionTime = getTimeAfterMinutes(offer.retryIntervalMins)

            // Unlike the branches above, no message is passed here.
            newTransaction = rescheduleTransactionUseCase(
                transaction = newTransaction,
                time = executionTime,
                shouldAutoDial = false
            )
        } else {
            // Any response not matched above is retried on the same interval, but only when
            // autoRetry is on.
            if (!offer.autoRetry) {
                return transaction
            }
            val executionTime = getTimeAfterMinutes(offer.retryIntervalMins)

            newTransaction = rescheduleTransactionUseCase(
                transaction = newTransaction,
                time = executionTime,
                shouldAutoDial = false
            )
        }

        return newTransaction
    }

    /**
     * A missing offer never equals DATA, so it yields false.
     */
    private fun isBlockedDataOffer(trans: Transaction, response: String): Boolean {
        return trans.offer?.type == OfferType.DATA &&
            (isAlreadyRecommendedResponse(response) || isOkoaJahaziFailureResponse(response))
    }

    private fun isBlockedSmsOffer(trans: Transaction, response: String): Boolean {
        // For SMS offers only an SQL response error blocks further retries.
        return trans.offer?.type == OfferType.SMS && isSQLResponseError(response)
    }
}
