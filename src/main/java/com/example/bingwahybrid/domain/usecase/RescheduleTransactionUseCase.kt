/*
 * Turns a transaction into a RESCHEDULED one with a new time, saves it, reports it to the portal
 * and passes it to DialUssdUseCase. The dial gets the time for a later dial, or no time when auto
 * dial is set.
 */
package com.example.bingwahybrid.domain.usecase

import com.example.bingwahybrid.domain.engine.DialUssdUseCase
import com.example.bingwahybrid.domain.enums.RescheduleMode
import com.example.bingwahybrid.domain.enums.TransactionStatus
import com.example.bingwahybrid.domain.model.RescheduleInfo
import com.example.bingwahybrid.domain.model.Transaction
import com.example.bingwahybrid.domain.portal.TransactionRelay
import com.example.bingwahybrid.domain.portal.events.TransactionEvent
import com.example.bingwahybrid.domain.repository.TransactionRepository
import javax.inject.Inject

/**
 * Marks a transaction RESCHEDULED for [time] and hands it to the dialer: at that time through
 * ScheduleTransactionWorker, or at once when [shouldAutoDial] is set.
 */
class RescheduleTransactionUseCase @Inject constructor(
    private val createTransactionUseCase: CreateTransactionUseCase,
    private val deleteTransactionUseCase: DeleteTransactionUseCase,
    private val dialUssdUseCase: DialUssdUseCase,
    private val transactionRepository: TransactionRepository,
    private val transactionRelay: TransactionRelay
) {
    suspend operator fun invoke(
        transaction: Transaction,
        time: Long,
        message: String? = null,
        shouldAutoDial: Boolean = false
    ): Transaction {
        // Only the time changes in the reschedule info; parentId and mode carry over, and a first
        // reschedule gets no parentId and RESCHEDULE mode.
        val rescheduled = transaction.copy(
            status = TransactionStatus.RESCHEDULED,
            responseMessage = message ?: transaction.responseMessage,
            rescheduleInfo = RescheduleInfo(
                parentId = transaction.rescheduleInfo?.parentId,
                rescheduledTime = time,
                mode = transaction.rescheduleInfo?.mode ?: RescheduleMode.RESCHEDULE
            )
        )
        // Saved first, so a failing relay or dial still leaves the stored transaction rescheduled.
        transactionRepository.updateTransaction(rescheduled)
        // The event carries the offer id, which is null when the transaction has no offer.
        transactionRelay.send(TransactionEvent.Rescheduled(rescheduled.id, time, rescheduled.offer?.id))
        // Auto dial calls the dialer without the time; otherwise the time is passed along.
        if (shouldAutoDial) dialUssdUseCase(rescheduled) else dialUssdUseCase(rescheduled, time)
        return rescheduled
    }
}
