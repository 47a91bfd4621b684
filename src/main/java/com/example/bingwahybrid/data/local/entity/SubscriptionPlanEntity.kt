package com.example.bingwahybrid.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * One row per subscription type (the SubscriptionType name); limit is what SubscriptionPlan.limit
 * means for that type.
 */
@Entity(tableName = "subscription_plans")
data class SubscriptionPlanEntity(
    @PrimaryKey val type: String,
    val subscriptionPackageId: UUID,
    val limit: Long
)
