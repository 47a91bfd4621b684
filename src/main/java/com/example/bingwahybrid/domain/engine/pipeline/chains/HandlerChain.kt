package com.example.bingwahybrid.domain.engine.pipeline.chains

import com.example.bingwahybrid.domain.engine.pipeline.TransactionHandler
import com.example.bingwahybrid.domain.model.Transaction

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

open class HandlerChain(
    private val sequentialHandlers: List<TransactionHandler>,
    internal val parallelHandlers: List<TransactionHandler>
) {
    suspend fun proceed(transaction: Transaction?): Transaction? {
        // A null input short-circuits, so one chain's result can be passed straight into another.
        if (transaction == null) return null
        
        var currentTransaction: Transaction? = transaction

        // 1. Execute sequential handlers in order
        for (handler in sequentialHandlers) {
            // The `!!` cannot fail, because the loop returns as soon as a handler yields null.
            currentTransaction = handler.handle(currentTransaction!!, this)
            // If any sequential node returns null, stop the chain execution entirely.
            if (currentTransaction == null) return null
        }

        // 2. Execute parallel handlers concurrently using the current state of the transaction
        coroutineScope {
            // coroutineScope waits for every parallel handler. If one throws, the others are
            // cancelled and the exception reaches the caller.
            parallelHandlers.map { handler ->
                async {
                    // We pass the state of the transaction AFTER sequential handlers finished.
                    handler.handle(currentTransaction!!, this@HandlerChain)
                    // Parallel handlers do NOT mutate the main chain's transaction
                }
            }.awaitAll()
        }

        return currentTransaction
    }
}
