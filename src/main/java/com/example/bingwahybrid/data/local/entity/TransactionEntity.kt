/*
 * One purchase record as stored in transaction_table. It is tied to a customer and optionally to
 * an offer, with rescheduling details embedded in reschedule_ columns.
 */
package com.example.bingwahybrid.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.example.bingwahybrid.data.offers.entity.OfferEntity
import com.example.bingwahybrid.domain.enums.RescheduleMode
import com.example.bingwahybrid.domain.enums.TransactionStatus
import com.example.bingwahybrid.domain.enums.TransactionType
import java.util.UUID

/**
 * Deleting an offer sets offerId to NULL; a customer with transactions cannot be deleted.
 * transactionDate, isAutoRenewedTransaction and parentTransactionId follow time and rescheduleInfo
 * unless given.
 */
@Entity(
    tableName = "transaction_table",
    foreignKeys = [
        ForeignKey(entity = CustomerEntity::class, parentColumns = ["id"], childColumns = ["customerId"]),
        ForeignKey(
            entity = OfferEntity::class,
            parentColumns = ["id"],
            childColumns = ["offerId"],
            onDelete = ForeignKey.SET_NULL
        )
    ],
    indices = [Index("customerId"), Index("offerId")]
)
/**
 * Default values are evaluated left to right, so transactionDate, isAutoRenewedTransaction and
 * parentTransactionId can read time and rescheduleInfo, which are declared before them. For
 * example, rescheduleInfo with mode AUTO_RENEW gives isAutoRenewedTransaction true, while a null
 * rescheduleInfo gives false and a null parentTransactionId. Room reads rescheduleInfo back as
 * null only when all its reschedule_ columns are null.
 */
data class TransactionEntity(
    @PrimaryKey val id: UUID,
    val mpesaCode: String,
    val amount: Int,
    val time: Long,
    val mpesaMessage: String,
    val responseMessage: String,
    val customerId: Int,
    val offerId: UUID?,
    val recommendedSimForDialing: Int?,
    @ColumnInfo(name = "transactionStatus") val status: TransactionStatus,
    @ColumnInfo(name = "transactionType") val type: TransactionType,
    val internalRetries: Int?,
    val externalRetries: Int?,
    val createdAt: Long,
    val deletedAt: Long?,
    val isDeleted: Boolean = false,
    val transactionDate: Long = time,
    val beneficiaryNumber: String? = null,
    @Embedded(prefix = "reschedule_") val rescheduleInfo: RescheduleInfoEntity?,
    val isAutoRenewedTransaction: Boolean = rescheduleInfo?.rescheduleMode == RescheduleMode.AUTO_RENEW,
    val parentTransactionId: UUID? = rescheduleInfo?.parentTransactionId,
    val lastSynced: Long?
)
