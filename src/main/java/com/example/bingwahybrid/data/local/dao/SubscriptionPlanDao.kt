/*
 * Subscription plans, at most one per type because type is the primary key.
 */
package com.example.bingwahybrid.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.example.bingwahybrid.data.local.entity.SubscriptionPlanEntity

@Dao
interface SubscriptionPlanDao {
    /**
     * REPLACE swaps out any row with the same type, so saving a plan for an existing type replaces
     * the old one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(subscriptionPlan: SubscriptionPlanEntity)

    @Delete
    suspend fun deletePlan(subscriptionPlan: SubscriptionPlanEntity)

    @Update
    suspend fun updatePlan(subscriptionPlan: SubscriptionPlanEntity)

    /**
     * WHERE 1 is true for every row, so the whole table is emptied.
     */
    @Query("DELETE FROM subscription_plans WHERE 1")
    suspend fun deleteAllPlans()

    @Query("SELECT * FROM subscription_plans")
    suspend fun getAllPlans(): List<SubscriptionPlanEntity>

    /**
     * type is the SubscriptionType name as the mapper stores it; the result is null when absent.
     */
    @Query("SELECT * FROM subscription_plans WHERE type = :type")
    suspend fun getByType(type: String): SubscriptionPlanEntity?
}
