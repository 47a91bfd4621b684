/*
 * One airtime sale from payment to dial. It is immutable, so each stage returns a copy with a new
 * status, response or retry counts. toJson flattens it for the portal: the customer becomes name
 * and phone, the offer becomes id and name, and missing values become JSON null. The recommended
 * SIM, creation and deletion times, parent link and sync time stay on the phone.
 */
package com.example.bingwahybrid.domain.model

import com.example.bingwahybrid.domain.enums.TransactionStatus
import com.example.bingwahybrid.domain.enums.TransactionType
import com.example.bingwahybrid.domain.offers.model.Offer
import org.json.JSONObject
import java.util.UUID

/**
 * id, time and createdAt are taken when a Transaction is constructed, so copy() keeps them while a
 * new one gets fresh values.
 */
data class Transaction(
    val id: UUID = UUID.randomUUID(),
    val mpesaCode: String = "",
    val amount: Int,
    val time: Long = System.currentTimeMillis(),
    val mpesaMessage: String = "",
    val responseMessage: String = "",
    val status: TransactionStatus,
    val customer: Customer,
    val offer: Offer?,
    val recommendedSimForDialing: Int? = null,
    val type: TransactionType = TransactionType.MPESA,
    val internalRetries: Int = 0,
    val externalRetries: Int = 0,
    val createdAt: Long = System.currentTimeMillis(),
    val deletedAt: Long? = null,
    val rescheduleInfo: RescheduleInfo? = null,
    val lastSynced: Long? = null
) {
    /** The portal's view of a transaction (transactions.sync and the transaction events). */
    fun toJson(): JSONObject = JSONObject().apply {
        put("id", id.toString())
        put("mpesaCode", mpesaCode)
        put("amount", amount)
        put("time", time)
        put("message", mpesaMessage)
        put("responseMessage", responseMessage)
        put("status", status.name)
        put("type", type.name)
        put("customerName", customer.name)
        put("customerPhone", customer.phone)
        // A missing offer sends JSON null, not the text "null", for both offerId and offerName.
        put("offerId", offer?.id?.toString() ?: JSONObject.NULL)
        put("offerName", offer?.name ?: JSONObject.NULL)
        put("internalRetries", internalRetries)
        put("externalRetries", externalRetries)
        // Only the reschedule time is sent; the mode and parent id are not.
        put("rescheduledTime", rescheduleInfo?.rescheduledTime ?: JSONObject.NULL)
    }
}
