/*
 * Picks a customer auto-reply from a finished transaction's status and, for failures, from its
 * response text, then sends it on the IO dispatcher. The handler never calls chain.proceed. It
 * hands back the same transaction unchanged, so it acts only as a side effect. A status that maps
 * to no reply type sends nothing.
 */
package com.example.bingwahybrid.domain.engine.pipeline.handlers

import com.example.bingwahybrid.domain.engine.pipeline.TransactionHandler
import com.example.bingwahybrid.domain.engine.pipeline.chains.HandlerChain
import com.example.bingwahybrid.domain.enums.AutoReplyType
import com.example.bingwahybrid.domain.enums.TransactionStatus
import com.example.bingwahybrid.domain.model.Transaction
import com.example.bingwahybrid.domain.usecase.SendAutoReplyMessageUseCase
import com.example.bingwahybrid.domain.utils.isAlreadyRecommendedResponse
import com.example.bingwahybrid.domain.utils.isSQLResponseError
import com.example.bingwahybrid.domain.utils.isOkoaJahaziFailureResponse
import com.example.bingwahybrid.domain.utils.isConnectionProblemResponse
import com.example.bingwahybrid.domain.utils.isServiceUnavailableResponse
import com.example.bingwahybrid.domain.utils.isTryAgainLaterResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AutoReplyHandler @Inject constructor(
    private val sendAutoReplyMessageUseCase: SendAutoReplyMessageUseCase
) : TransactionHandler {

    /**
     * Both choosing and sending the reply run inside withContext(Dispatchers.IO). The caller
     * resumes only after the send has returned or thrown.
     */
    override suspend fun handle(transaction: Transaction, chain: HandlerChain): Transaction {
        withContext(Dispatchers.IO) {
            // The try covers both choosing and sending the reply. Any Exception thrown by either
            // is swallowed, so the transaction is still returned.
            try {
                // Determine the appropriate reply type based on transaction status
                val replyType = determineAutoReplyType(transaction)

                // A null reply type means the status needs no reply, so the use case is not called
                // at all.
                if (replyType != null) {
                    // Send the auto-reply through the use case
                    sendAutoReplyMessageUseCase(
                        transaction = transaction,
                        autoReplyType = replyType
                    )
                }
            } catch (e: Exception) {
                // Don't let a failed reply break the transaction flow
            }
        }

        return transaction  // Pass through, don't modify the transaction
    }

    /**
     * Determine which auto-reply type to send based on transaction status and response message
     */
    private fun determineAutoReplyType(transaction: Transaction): AutoReplyType? {
        // For example, PAUSED gives APP_PAUSED, BLOCKED gives CUSTOMER_BLOCKED and UNMATCHED gives
        // OFFER_UNAVAILABLE. Any status not listed here yields null.
        return when (transaction.status) {
            TransactionStatus.SUCCESS -> {
                AutoReplyType.SUCCESS
            }
            TransactionStatus.FAILED -> {
                // Get specific failure reason from response message
                val responseMessage = transaction.responseMessage
                // The checks run in order and the first match wins. Only an already-recommended
                // response gets its own type. An SQL-error response, and any text that matches no
                // check, both end in FAILED.
                when {
                    isAlreadyRecommendedResponse(responseMessage) -> AutoReplyType.ALREADY_RECOMMENDED
                    isSQLResponseError(responseMessage) -> AutoReplyType.FAILED
                    isOkoaJahaziFailureResponse(responseMessage) -> AutoReplyType.FAILED
                    isConnectionProblemResponse(responseMessage) -> AutoReplyType.FAILED
                    isServiceUnavailableResponse(responseMessage) -> AutoReplyType.FAILED
                    isTryAgainLaterResponse(responseMessage) -> AutoReplyType.FAILED
                    else -> AutoReplyType.FAILED
                }
            }
            TransactionStatus.PAUSED -> {
                AutoReplyType.APP_PAUSED
            }
            TransactionStatus.BLOCKED -> {
                AutoReplyType.CUSTOMER_BLOCKED
            }
            TransactionStatus.UNMATCHED -> {
                AutoReplyType.OFFER_UNAVAILABLE
            }
            else -> {
                // No auto-reply for other statuses
                null
            }
        }
    }
}
