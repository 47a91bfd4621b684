package com.example.bingwahybrid.domain.engine.pipeline.handlers

import com.example.bingwahybrid.domain.engine.pipeline.TransactionHandler
import com.example.bingwahybrid.domain.engine.pipeline.chains.HandlerChain
import com.example.bingwahybrid.domain.model.Transaction
import com.example.bingwahybrid.domain.statistics.usecase.IncrementAgentCommissionUseCase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Records agent commission for the transaction's offer; never calls chain.proceed.
 */
class AgentCommissionHandler @Inject constructor(
    private val incrementAgentCommissionUseCase: IncrementAgentCommissionUseCase
) : TransactionHandler {

    override suspend fun handle(transaction: Transaction, chain: HandlerChain): Transaction {
        // Runs on Dispatchers.IO; an exception from the use case is not caught here and reaches
        // the caller.
        withContext(Dispatchers.IO) {
            incrementAgentCommissionUseCase(transaction.offer)
        }
        return transaction  // Pass through, don't modify the transaction
    }
}
