/*
 * Converts plans, storing the type as its enum name.
 */
package com.example.bingwahybrid.data.mappers

import com.example.bingwahybrid.data.local.entity.SubscriptionPlanEntity
import com.example.bingwahybrid.domain.enums.SubscriptionType
import com.example.bingwahybrid.domain.model.SubscriptionPlan

/**
 * valueOf throws IllegalArgumentException when the stored name matches no SubscriptionType
 * constant, for example after a constant is renamed.
 */
fun SubscriptionPlanEntity.toDomain(): SubscriptionPlan =
    SubscriptionPlan(type = SubscriptionType.valueOf(type), subscriptionPackageId = subscriptionPackageId, limit = limit)

fun SubscriptionPlan.toEntity(): SubscriptionPlanEntity =
    SubscriptionPlanEntity(type = type.name, subscriptionPackageId = subscriptionPackageId, limit = limit)
