/*
 * Returns the subscription packages exactly as the repository gives them, without filtering or
 * sorting.
 */
package com.example.bingwahybrid.domain.usecase.subscriptions

import com.example.bingwahybrid.domain.model.SubscriptionPackage
import com.example.bingwahybrid.domain.repository.SubscriptionPackageRepository
import javax.inject.Inject

class GetSubscriptionPackagesUseCase @Inject constructor(
    private val subscriptionPackageRepository: SubscriptionPackageRepository
) {
    suspend operator fun invoke(): List<SubscriptionPackage> = subscriptionPackageRepository.getSubscriptionPackages()
}
