package com.example.bingwahybrid.domain.model

import com.example.bingwahybrid.domain.enums.RescheduleMode
import java.util.UUID

/** When a transaction is to be dialed later; parentId links an auto-renewal to its parent. */
data class RescheduleInfo(
    val parentId: UUID? = null,
    val rescheduledTime: Long? = null,
    val mode: RescheduleMode = RescheduleMode.RESCHEDULE
)
