/*
 * Runs a queued transaction in the background: it reads a transaction id from the work input,
 * loads that transaction from the repository on the IO dispatcher, and passes it to the USSD dial
 * use case. Its dependencies come from an application-level Hilt entry point in the constructor,
 * so they are ready before doWork runs.
 */
package com.example.bingwahybrid.domain.workers

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.example.bingwahybrid.data.di.WorkerEntryPoint
import com.example.bingwahybrid.domain.engine.DialUssdUseCase
import com.example.bingwahybrid.domain.repository.TransactionRepository
import dagger.hilt.android.EntryPointAccessors
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ScheduleTransactionWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {
    /**
     * Both fields are assigned once in init and never change.
     */
    private val transactionRepository: TransactionRepository
    private val dialUssdUseCase: DialUssdUseCase

    init {
        val entryPoint = EntryPointAccessors.fromApplication(
            context,
            WorkerEntryPoint::class.java
        )
        transactionRepository = entryPoint.transactionRepository()
        dialUssdUseCase = entryPoint.dialUssdUseCase()
    }

    override suspend fun doWork(): ListenableWorker.Result {
        // A missing id returns failure and skips the repository lookup.
        val transactionId = inputData.getString(TRANSACTION_ID)
        return if (transactionId != null) withContext(
            Dispatchers.IO
        ) {
            // UUID.fromString throws on a malformed id string, and nothing here catches that.
            val transaction =
                transactionRepository.getTransactionById(UUID.fromString(transactionId))
            if (transaction == null) {
                Log.d(
                    "ScheduleTransactionWorker", "Transaction seems to have been deleted"
                )
                // A deleted transaction ends the work as failure without dialing.
                return@withContext ListenableWorker.Result.failure()
            }
            dialUssdUseCase(transaction)
            // Success is reported once the use case returns, and its outcome is not checked.
            ListenableWorker.Result.success()
        } else ListenableWorker.Result.failure()
    }

    companion object {
        /**
         * The input-data key that anyone enqueuing this worker must use for the transaction id.
         */
        const val TRANSACTION_ID: String = "transactionId"
    }
}
