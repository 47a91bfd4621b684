package com.example.bingwahybrid.domain.repository

import com.example.bingwahybrid.domain.model.SubscriptionPackage
import com.example.bingwahybrid.domain.model.SubscriptionPlan

interface SubscriptionPlanRepository {
    suspend fun getAllPlans(): List<SubscriptionPlan>
    /** A LIMITED package adds its transactions to the plan; an UNLIMITED one extends the expiry. */
    suspend fun addSubscription(subscriptionPackage: SubscriptionPackage)
    suspend fun cleanupExpiredSubscriptions()

    /**
     * The licence check before a sale is dialed: true when an UNLIMITED plan has not expired, or
     * when a LIMITED plan has a transaction left. It uses nothing up.
     */
    suspend fun hasTransactionAllowance(): Boolean

    /** A sale that succeeded uses up one transaction of a LIMITED plan; false when no plan allows it. */
    suspend fun useTransactionAllowance(): Boolean

    /** The backend marks the coupon used by this agent and answers with the package it is for. */
    suspend fun redeemCoupon(code: String): SubscriptionPackage
}
