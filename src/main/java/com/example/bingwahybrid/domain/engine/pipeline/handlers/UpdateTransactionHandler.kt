/*
 * Saves the transaction it receives exactly as it is, through UpdateTransactionUseCase, and
 * returns that same object unchanged.
 */
package com.example.bingwahybrid.domain.engine.pipeline.handlers

import com.example.bingwahybrid.domain.engine.pipeline.TransactionHandler
import com.example.bingwahybrid.domain.engine.pipeline.chains.HandlerChain
import com.example.bingwahybrid.domain.model.Transaction
import com.example.bingwahybrid.domain.usecase.UpdateTransactionUseCase

import javax.inject.Inject

private const val TAG = "UpdateTransactionHandler"

class UpdateTransactionHandler @Inject constructor(
    private val updateTransactionUseCase: UpdateTransactionUseCase
) : TransactionHandler {
    override suspend fun handle(
        transaction: Transaction,
        chain: HandlerChain
    ): Transaction {

        // The transaction is not copied or altered first, so whatever state earlier steps set is
        // what gets stored.
        updateTransactionUseCase(transaction)

        return transaction
    }
}
