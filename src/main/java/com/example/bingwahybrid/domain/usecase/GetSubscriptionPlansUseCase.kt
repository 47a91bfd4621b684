/*
 * Returns every subscription plan from the repository, logging the exception message under this
 * file's tag and rethrowing it, so failures still reach the caller.
 */
package com.example.bingwahybrid.domain.usecase

import android.util.Log
import com.example.bingwahybrid.domain.model.SubscriptionPlan
import com.example.bingwahybrid.domain.repository.SubscriptionPlanRepository
import javax.inject.Inject

private const val TAG = "GetSubscriptionPlansUseCase"

class GetSubscriptionPlansUseCase @Inject constructor(
    private val subscriptionPlanRepository: SubscriptionPlanRepository
) {
    suspend operator fun invoke():List<SubscriptionPlan>{
        try {
            return subscriptionPlanRepository.getAllPlans()
        }catch (e:Exception){
            // toString turns a null message into the text "null".
            Log.e(TAG,e.message.toString())
           throw e
        }

    }
}
