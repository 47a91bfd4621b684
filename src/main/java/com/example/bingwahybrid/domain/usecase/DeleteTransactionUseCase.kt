package com.example.bingwahybrid.domain.usecase

import android.content.Context
import androidx.work.WorkManager
import com.example.bingwahybrid.domain.portal.TransactionRelay
import com.example.bingwahybrid.domain.portal.events.TransactionEvent
import com.example.bingwahybrid.domain.repository.TransactionRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.UUID
import javax.inject.Inject

/**
 * Soft-deletes a transaction, takes it out of the dial queue and cancels its scheduled dial.
 * [notifyPortal] is false when the portal itself asked for the delete.
 */
class DeleteTransactionUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
    private val transactionRepository: TransactionRepository,
    private val transactionRelay: TransactionRelay
) {
    suspend operator fun invoke(transactionId: UUID, notifyPortal: Boolean = true) {
        transactionRepository.deleteTransaction(transactionId)
        transactionRepository.getTransactionQueue().removeIf { it.id == transactionId }
        WorkManager.getInstance(context).cancelAllWorkByTag(transactionId.toString())
        if (notifyPortal) transactionRelay.send(TransactionEvent.Deleted(transactionId))
    }
}
