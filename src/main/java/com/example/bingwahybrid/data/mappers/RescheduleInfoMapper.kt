/*
 * Maps reschedule details between the embedded columns and the domain model, renaming the fields
 * on the way.
 */
package com.example.bingwahybrid.data.mappers

import com.example.bingwahybrid.data.local.entity.RescheduleInfoEntity
import com.example.bingwahybrid.domain.enums.RescheduleMode
import com.example.bingwahybrid.domain.model.RescheduleInfo

/**
 * A stored null mode reads as RESCHEDULE. The times and the parent id pass through unchanged,
 * nulls included.
 */
fun RescheduleInfoEntity.toDomain(): RescheduleInfo =
    RescheduleInfo(
        parentId = parentTransactionId,
        rescheduledTime = time,
        mode = rescheduleMode ?: RescheduleMode.RESCHEDULE
    )

fun RescheduleInfo.toEntity(): RescheduleInfoEntity =
    RescheduleInfoEntity(parentTransactionId = parentId, rescheduleMode = mode, time = rescheduledTime)
