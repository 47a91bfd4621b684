/*
 * Sets up the success path as a HandlerChain in which the update handler runs first. If it returns
 * a transaction, auto-reply and agent commission then run concurrently on that result, and their
 * own results are discarded.
 */
package com.example.bingwahybrid.domain.engine.pipeline.chains

import com.example.bingwahybrid.domain.engine.pipeline.handlers.AgentCommissionHandler
import com.example.bingwahybrid.domain.engine.pipeline.handlers.AutoReplyHandler
import com.example.bingwahybrid.domain.engine.pipeline.handlers.UpdateTransactionHandler

import javax.inject.Inject

class SuccessChain @Inject constructor(
    updateTransactionHandler: UpdateTransactionHandler,
    autoReplyHandler: AutoReplyHandler,
    agentCommissionHandler: AgentCommissionHandler
) : HandlerChain(
    sequentialHandlers = listOf(
        updateTransactionHandler
    ),
    parallelHandlers = listOf(
        autoReplyHandler,
        agentCommissionHandler
    )
)
