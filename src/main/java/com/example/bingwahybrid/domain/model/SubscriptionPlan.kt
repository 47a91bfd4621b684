package com.example.bingwahybrid.domain.model

import com.example.bingwahybrid.domain.enums.SubscriptionType
import java.util.UUID

/**
 * The agent's plan of one type: for LIMITED, [limit] is the number of transactions left; for
 * UNLIMITED, it is the expiry time in milliseconds.
 */
data class SubscriptionPlan(
    val type: SubscriptionType,
    val subscriptionPackageId: UUID,
    val limit: Long
)

fun SubscriptionPlan.isExpired(now: Long = System.currentTimeMillis()): Boolean = when (type) {
    SubscriptionType.LIMITED -> limit <= 0
    SubscriptionType.UNLIMITED -> limit <= now
}
