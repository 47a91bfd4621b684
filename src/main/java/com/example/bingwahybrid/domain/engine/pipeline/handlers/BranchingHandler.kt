package com.example.bingwahybrid.domain.engine.pipeline.handlers

import com.example.bingwahybrid.domain.engine.pipeline.TransactionHandler
import com.example.bingwahybrid.domain.engine.pipeline.chains.FailureChain
import com.example.bingwahybrid.domain.engine.pipeline.chains.HandlerChain
import com.example.bingwahybrid.domain.engine.pipeline.chains.SuccessChain
import com.example.bingwahybrid.domain.enums.TransactionStatus
import com.example.bingwahybrid.domain.model.Transaction
import javax.inject.Inject

/**
 * Branching handler that routes transactions to appropriate chains based on status
 */
class BranchingHandler @Inject constructor(
    private val successChain: SuccessChain,
    private val failureChain: FailureChain
) : TransactionHandler {

    /**
     * SUCCESS and FAILED hand off to their own chain and return its result; other statuses are
     * returned as they are, since proceeding on the current chain would run it again from its start.
     */
    override suspend fun handle(transaction: Transaction, chain: HandlerChain): Transaction? {
        // Status is read once here; changes made inside the chosen chain don't reroute it.
        return when (transaction.status) {
            TransactionStatus.SUCCESS -> {
                // Route to success side-effects
                successChain.proceed(transaction)
            }
            TransactionStatus.FAILED -> {
                // Route to failure side-effects
                failureChain.proceed(transaction)
            }
            else -> {
                // Other statuses don't need routing; Branching is the pipeline's last step
                transaction
            }
        }
    }
}
