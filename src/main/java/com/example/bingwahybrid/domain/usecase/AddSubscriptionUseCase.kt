/*
 * Adds a subscription package after first asking the repository to clear expired subscriptions. An
 * error from either step is logged under the class name and rethrown.
 */
package com.example.bingwahybrid.domain.usecase

import android.util.Log
import com.example.bingwahybrid.domain.model.SubscriptionPackage
import com.example.bingwahybrid.domain.repository.SubscriptionPlanRepository
import javax.inject.Inject

class AddSubscriptionUseCase @Inject constructor(
    private val subscriptionPlanRepository: SubscriptionPlanRepository,
) {
    suspend operator fun invoke(subscriptionPackage: SubscriptionPackage) {
        try {
            // Cleanup runs first, so if it throws, the new package is not added.
            subscriptionPlanRepository.cleanupExpiredSubscriptions()
            subscriptionPlanRepository.addSubscription(subscriptionPackage)
        } catch (e: Exception) {
            Log.e("AddSubscriptionUseCase", e.message.toString())
            throw e
        }
    }
}
