package com.example.bingwahybrid.domain.engine.pipeline.handlers

import com.example.bingwahybrid.domain.engine.DialUssdUseCase
import com.example.bingwahybrid.domain.engine.pipeline.TransactionHandler
import com.example.bingwahybrid.domain.engine.pipeline.chains.HandlerChain
import com.example.bingwahybrid.domain.model.Transaction
import com.example.bingwahybrid.domain.repository.SubscriptionPlanRepository
import com.example.bingwahybrid.domain.statistics.usecase.IncrementAgentCommissionUseCase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Records agent commission for the transaction's offer, and a sale's use of one transaction of the
 * subscription plan, once, as a sale succeeds once; never calls chain.proceed.
 */
class AgentCommissionHandler @Inject constructor(
    private val incrementAgentCommissionUseCase: IncrementAgentCommissionUseCase,
    private val subscriptionPlanRepository: SubscriptionPlanRepository
) : TransactionHandler {

    override suspend fun handle(transaction: Transaction, chain: HandlerChain): Transaction {
        // Runs on Dispatchers.IO; an exception from the use case is not caught here and reaches
        // the caller.
        withContext(Dispatchers.IO) {
            if (transaction.type !in DialUssdUseCase.planFreeTypes) subscriptionPlanRepository.useTransactionAllowance()
            incrementAgentCommissionUseCase(transaction.offer)
        }
        return transaction  // Pass through, don't modify the transaction
    }
}
