/*
 * Lists the subscription packages offered by the server. A reply without data gives an empty list,
 * while a non-2xx reply throws.
 */
package com.example.bingwahybrid.data.repository

import com.example.bingwahybrid.data.remote.api.ApiService
import com.example.bingwahybrid.data.remote.api.bodyOrThrow
import com.example.bingwahybrid.domain.model.SubscriptionPackage
import com.example.bingwahybrid.domain.repository.SubscriptionPackageRepository
import javax.inject.Inject

class SubscriptionPackageRepositoryImpl @Inject constructor(
    private val apiService: ApiService
) : SubscriptionPackageRepository {

    override suspend fun getSubscriptionPackages(): List<SubscriptionPackage> =
        apiService.getSubscriptionPackages().bodyOrThrow()?.data ?: emptyList()
}
