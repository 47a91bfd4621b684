package com.example.bingwahybrid.data.di

import com.example.bingwahybrid.data.devices.repository.DeviceRepositoryImpl
import com.example.bingwahybrid.data.repository.AccountHealthRepositoryImpl
import com.example.bingwahybrid.data.repository.AuthRepositoryImpl
import com.example.bingwahybrid.data.repository.PaymentRepositoryImpl
import com.example.bingwahybrid.data.repository.SubscriptionPackageRepositoryImpl
import com.example.bingwahybrid.data.sitelink.repository.SiteLinkRepositoryImpl
import com.example.bingwahybrid.domain.devices.repository.DeviceRepository
import com.example.bingwahybrid.domain.repository.AccountHealthRepository
import com.example.bingwahybrid.domain.repository.AuthRepository
import com.example.bingwahybrid.domain.repository.PaymentRepository
import com.example.bingwahybrid.domain.repository.SubscriptionPackageRepository
import com.example.bingwahybrid.domain.sitelink.repository.SiteLinkRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Binds the repositories backed by the API. HybridConnect and AppUpdate are provided by
 * NetworkModule.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class RepositoryModule {
    @Binds @Singleton
    abstract fun bindAuthRepository(impl: AuthRepositoryImpl): AuthRepository

    @Binds @Singleton
    abstract fun bindSiteLinkRepository(impl: SiteLinkRepositoryImpl): SiteLinkRepository

    @Binds @Singleton
    abstract fun bindPaymentRepository(impl: PaymentRepositoryImpl): PaymentRepository

    @Binds @Singleton
    abstract fun bindSubscriptionPackageRepository(impl: SubscriptionPackageRepositoryImpl): SubscriptionPackageRepository

    @Binds @Singleton
    abstract fun bindAccountHealthRepository(impl: AccountHealthRepositoryImpl): AccountHealthRepository

    @Binds @Singleton
    abstract fun bindDeviceRepository(impl: DeviceRepositoryImpl): DeviceRepository
}
