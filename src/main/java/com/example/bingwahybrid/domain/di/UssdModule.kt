/*
 * Binds each domain interface to its implementation in the singleton component: the USSD session
 * manager and step log, the accessibility and airplane-mode checks, and AppControl. @Binds creates
 * nothing itself, so the implementation's own scope applies. The @Singleton UssdSessionManagerImpl
 * and UssdStepsRepositoryImpl are therefore shared, which lets the dialer and whoever calls
 * onUssdResponse meet on one pending session.
 */
package com.example.bingwahybrid.domain.di

import com.example.bingwahybrid.data.repository.AccessibilityRepositoryImpl
import com.example.bingwahybrid.data.repository.DeviceSettingsRepositoryImpl
import com.example.bingwahybrid.domain.app_lifecycle.AppControlImpl
import com.example.bingwahybrid.domain.engine.advanced.UssdSessionManagerImpl
import com.example.bingwahybrid.domain.engine.advanced.UssdStepsRepositoryImpl
import com.example.bingwahybrid.domain.repository.AccessibilityRepository
import com.example.bingwahybrid.domain.repository.DeviceSettingsRepository
import com.example.bingwahybrid.domain.repository.UssdSessionManager
import com.example.bingwahybrid.domain.repository.UssdStepsRepository
import com.example.bingwahybrid.domain.services.interfaces.AppControl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
interface UssdModule {
    @Binds
    fun bindUssdSessionManager(impl: UssdSessionManagerImpl): UssdSessionManager

    @Binds
    fun bindUssdStepsRepository(impl: UssdStepsRepositoryImpl): UssdStepsRepository

    @Binds
    fun bindAccessibilityRepository(impl: AccessibilityRepositoryImpl): AccessibilityRepository

    @Binds
    fun bindDeviceSettingsRepository(impl: DeviceSettingsRepositoryImpl): DeviceSettingsRepository

    @Binds
    fun bindAppControl(impl: AppControlImpl): AppControl
}
