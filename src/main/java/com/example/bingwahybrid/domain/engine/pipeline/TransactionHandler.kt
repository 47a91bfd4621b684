package com.example.bingwahybrid.domain.engine.pipeline

import com.example.bingwahybrid.domain.engine.pipeline.chains.HandlerChain
import com.example.bingwahybrid.domain.model.Transaction

interface TransactionHandler {
    /**
     * Processes the transaction.
     * @return the transaction if it should continue down the sequential chain, or null to stop the sequential execution.
     */
    suspend fun handle(transaction: Transaction, chain: HandlerChain): Transaction?
}
