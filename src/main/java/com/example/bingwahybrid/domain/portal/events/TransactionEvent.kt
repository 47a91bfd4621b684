/*
 * Transaction socket events, each subclass fixing its event name and carrying what is sent. New
 * carries the whole transaction and Deleted only its id. Rescheduled carries the new time and
 * offer, and StatusChanged the status and an optional message.
 */
package com.example.bingwahybrid.domain.portal.events

import com.example.bingwahybrid.domain.enums.TransactionStatus
import com.example.bingwahybrid.domain.model.Transaction
import java.util.UUID

sealed class TransactionEvent(val eventName: String) {
    data class New(val transaction: Transaction) : TransactionEvent("transaction.new")
    data class Deleted(val transactionId: UUID) : TransactionEvent("transaction.deleted")
    data class Rescheduled(val transactionId: UUID, val newTime: Long, val offerId: UUID?) :
        TransactionEvent("transaction.rescheduled")
    data class StatusChanged(val transactionId: UUID, val status: TransactionStatus, val message: String?) :
        TransactionEvent("transaction.status")
}
