/*
 * Stores one plan row per subscription type name. LIMITED plans count remaining transactions, and
 * UNLIMITED plans hold an expiry time in milliseconds. Adding a package extends the matching plan,
 * each sale consumes allowance through useTransactionAllowance, and cleanupExpiredSubscriptions
 * deletes the plans that isExpired reports.
 */
package com.example.bingwahybrid.data.repository

import com.example.bingwahybrid.data.local.dao.SubscriptionPlanDao
import com.example.bingwahybrid.data.local.entity.SubscriptionPlanEntity
import com.example.bingwahybrid.data.mappers.toDomain
import com.example.bingwahybrid.data.mappers.toEntity
import com.example.bingwahybrid.data.remote.api.ApiService
import com.example.bingwahybrid.data.remote.api.bodyOrThrow
import com.example.bingwahybrid.data.remote.api.request.CouponRequest
import com.example.bingwahybrid.domain.enums.SubscriptionType
import com.example.bingwahybrid.domain.model.SubscriptionPackage
import com.example.bingwahybrid.domain.model.SubscriptionPlan
import com.example.bingwahybrid.domain.model.isExpired
import com.example.bingwahybrid.domain.repository.SubscriptionPlanRepository
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SubscriptionPlanRepositoryImpl @Inject constructor(
    private val subscriptionPlanDao: SubscriptionPlanDao,
    private val apiService: ApiService
) : SubscriptionPlanRepository {

    override suspend fun getAllPlans(): List<SubscriptionPlan> = subscriptionPlanDao.getAllPlans().map { it.toDomain() }

    /** An UNLIMITED package counts its days from the current expiry, or from now once that has passed. */
    override suspend fun addSubscription(subscriptionPackage: SubscriptionPackage) {
        val type = subscriptionPackage.type
        val current = subscriptionPlanDao.getByType(type.name)?.limit
        val limit = when (type) {
            // LIMITED counts add up: for example, 20 left plus a 50-transaction package gives 70.
            SubscriptionType.LIMITED -> (current ?: 0L) + subscriptionPackage.limit
            // For example, an expiry 3 days away plus a 30-day package gives 33 days from now. An
            // expiry already past starts the 30 days from now.
            SubscriptionType.UNLIMITED ->
                maxOf(current ?: 0L, System.currentTimeMillis()) + TimeUnit.DAYS.toMillis(subscriptionPackage.limit)
        }
        // The plan takes the id of the package added most recently.
        subscriptionPlanDao.upsert(SubscriptionPlanEntity(type.name, subscriptionPackage.id, limit))
    }

    override suspend fun cleanupExpiredSubscriptions() {
        getAllPlans().filter { it.isExpired() }.forEach { subscriptionPlanDao.deletePlan(it.toEntity()) }
    }

    /**
     * Any plan that isExpired does not reject counts, whatever its type.
     */
    override suspend fun hasTransactionAllowance(): Boolean = getAllPlans().any { !it.isExpired() }

    /** Read and written under one lock: sales that succeed at the same moment each use up their own transaction. */
    override suspend fun useTransactionAllowance(): Boolean = allowanceLock.withLock {
        val plans = getAllPlans().filterNot { it.isExpired() }
        if (plans.any { it.type == SubscriptionType.UNLIMITED }) return true
        val limited = plans.firstOrNull { it.type == SubscriptionType.LIMITED } ?: return false
        // Stores the remaining count minus one, so a plan with 5 left now has 4.
        subscriptionPlanDao.upsert(limited.copy(limit = limited.limit - 1).toEntity())
        return true
    }

    override suspend fun redeemCoupon(code: String): SubscriptionPackage =
        apiService.redeemCoupon(CouponRequest(code)).bodyOrThrow()?.data ?: throw Exception("Empty response body")

    private companion object {
        // The lock lives in the companion, so it is shared by every instance of this repository,
        // not held per instance.
        val allowanceLock = Mutex()
    }
}
