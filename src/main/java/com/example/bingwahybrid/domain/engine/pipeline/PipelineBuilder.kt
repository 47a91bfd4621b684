/*
 * Collects handlers into sequential and parallel lists in call order, and each add returns the
 * builder so calls can be chained. build hands the same lists, not copies, to HandlerChain, so
 * adds made after build still reach the built chain.
 */
package com.example.bingwahybrid.domain.engine.pipeline

import com.example.bingwahybrid.domain.engine.pipeline.chains.HandlerChain

class PipelineBuilder {
    private val sequentialHandlers = mutableListOf<TransactionHandler>()
    private val parallelHandlers = mutableListOf<TransactionHandler>()

    fun addSequential(handler: TransactionHandler): PipelineBuilder {
        sequentialHandlers.add(handler)
        return this
    }

    fun addParallel(handler: TransactionHandler): PipelineBuilder {
        parallelHandlers.add(handler)
        return this
    }

    fun build(): HandlerChain {
        return HandlerChain(sequentialHandlers, parallelHandlers)
    }
}
