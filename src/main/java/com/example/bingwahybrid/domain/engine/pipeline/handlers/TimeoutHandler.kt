/*
 * Ends a timed-out transaction: it is marked FAILED with a fixed timeout message and saved. Then,
 * only in ADVANCED processing mode, the stored USSD steps are cleared and the USSD session is
 * reset. The saved failure is returned.
 */
package com.example.bingwahybrid.domain.engine.pipeline.handlers

import com.example.bingwahybrid.domain.engine.pipeline.TransactionHandler
import com.example.bingwahybrid.domain.engine.pipeline.chains.HandlerChain
import com.example.bingwahybrid.domain.enums.ProcessingMode
import com.example.bingwahybrid.domain.enums.TransactionStatus
import com.example.bingwahybrid.domain.model.Transaction
import com.example.bingwahybrid.domain.repository.SettingsRepository
import com.example.bingwahybrid.domain.repository.UssdSessionManager
import com.example.bingwahybrid.domain.repository.UssdStepsRepository
import com.example.bingwahybrid.domain.usecase.UpdateTransactionUseCase

import javax.inject.Inject

class TimeoutHandler @Inject constructor(
    private val updateTransactionUseCase: UpdateTransactionUseCase,
    private val settingsRepository: SettingsRepository,
    private val ussdStepsRepository: UssdStepsRepository,
    private val ussdSessionManager: UssdSessionManager,
) : TransactionHandler {

    override suspend fun handle(
        transaction: Transaction,
        chain: HandlerChain
    ): Transaction {

        val updatedTransaction = transaction.copy(
            status = TransactionStatus.FAILED,
            responseMessage = "Failed: Transaction timed out"
        )

        // The failure is saved before any session cleanup, so the record is updated even if the
        // cleanup calls throw.
        updateTransactionUseCase(updatedTransaction)

        val mode = settingsRepository.getProcessingMode().value

        // Every mode other than ADVANCED leaves the stored steps and the session untouched.
        when(mode) {
            ProcessingMode.ADVANCED -> {
                // Steps are cleared before the session is reset, leaving no stale steps when the
                // next session starts.
                ussdStepsRepository.clearSteps()
                ussdSessionManager.resetSession()
            }

            else -> {

            }
        }

        return updatedTransaction
    }
}
