package com.example.bingwahybrid.data.local.entity

import com.example.bingwahybrid.domain.enums.RescheduleMode
import java.util.UUID

/**
 * Embedded in TransactionEntity with the prefix reschedule_.
 */
data class RescheduleInfoEntity(
    val parentTransactionId: UUID?,
    val rescheduleMode: RescheduleMode?,
    val time: Long?
)
