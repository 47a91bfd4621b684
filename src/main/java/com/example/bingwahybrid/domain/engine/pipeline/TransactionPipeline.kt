/*
 * Wires the three injected handlers into one HandlerChain that runs PreDial, UssdDialing and
 * Branching in that order, with no parallel handlers. execute runs the chain once per transaction
 * and drops its result, so a handler that returns null only ends the run early.
 */
package com.example.bingwahybrid.domain.engine.pipeline

import com.example.bingwahybrid.domain.engine.pipeline.handlers.BranchingHandler
import com.example.bingwahybrid.domain.engine.pipeline.handlers.PreDialHandler
import com.example.bingwahybrid.domain.engine.pipeline.handlers.UssdDialingHandler
import com.example.bingwahybrid.domain.model.Transaction

import javax.inject.Inject

class TransactionPipeline @Inject constructor(
    preDialHandler: PreDialHandler,
    ussdDialingHandler: UssdDialingHandler,
    branchingHandler: BranchingHandler
) {
    // Constructing the Routing Pipeline:
    // PreDial -> UssdDialing -> Branching
    private val pipeline = PipelineBuilder()
        .addSequential(preDialHandler)
        .addSequential(ussdDialingHandler)
        .addSequential(branchingHandler)
        .build()

    suspend fun execute(transaction: Transaction) {
        pipeline.proceed(transaction)
    }
}
