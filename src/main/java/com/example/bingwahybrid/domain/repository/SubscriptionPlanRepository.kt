package com.example.bingwahybrid.domain.repository

import com.example.bingwahybrid.domain.model.SubscriptionPackage
import com.example.bingwahybrid.domain.model.SubscriptionPlan

interface SubscriptionPlanRepository {
    suspend fun getAllPlans(): List<SubscriptionPlan>
    /** A LIMITED package adds its transactions to the plan; an UNLIMITED one extends the expiry. */
    suspend fun addSubscription(subscriptionPackage: SubscriptionPackage)
    suspend fun cleanupExpiredSubscriptions()
}
