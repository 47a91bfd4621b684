package com.example.bingwahybrid.domain.repository

import com.example.bingwahybrid.domain.model.SubscriptionPackage

interface SubscriptionPackageRepository {
    /** The packages the backend sells. */
    suspend fun getSubscriptionPackages(): List<SubscriptionPackage>
}
