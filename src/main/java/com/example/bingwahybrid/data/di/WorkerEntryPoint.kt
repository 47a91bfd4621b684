/*
 * Exposes singleton-graph dependencies to classes that Hilt cannot constructor-inject, such as
 * WorkManager workers. Hilt generates this interface's implementation on SingletonComponent. A
 * caller fetches it with EntryPointAccessors.fromApplication(context,
 * WorkerEntryPoint::class.java) and then calls whichever accessor it needs, and each call resolves
 * its type from that component. Every return type listed must have a binding reachable from
 * SingletonComponent, or the Dagger build fails. Whether a call returns a shared instance or a
 * fresh one depends on the scope of that type's binding, not on this interface.
 */
package com.example.bingwahybrid.data.di

import com.example.bingwahybrid.data.remote.api.ApiService
import com.example.bingwahybrid.domain.engine.DialUssdUseCase
import com.example.bingwahybrid.domain.engine.FormatUssdUseCase
import com.example.bingwahybrid.domain.repository.AccountHealthRepository
import com.example.bingwahybrid.domain.repository.AppUpdateRepository
import com.example.bingwahybrid.domain.repository.AuthRepository
import com.example.bingwahybrid.domain.repository.CustomerRepository
import com.example.bingwahybrid.domain.repository.SettingsRepository
import com.example.bingwahybrid.domain.repository.SubscriptionPackageRepository
import com.example.bingwahybrid.domain.repository.SubscriptionPlanRepository
import com.example.bingwahybrid.domain.repository.TransactionRepository
import com.example.bingwahybrid.domain.repository.UssdSessionManager
import com.example.bingwahybrid.domain.repository.UssdStepsRepository
import com.example.bingwahybrid.domain.services.interfaces.AppControl
import com.example.bingwahybrid.domain.statistics.usecase.IncrementAgentCommissionUseCase
import com.example.bingwahybrid.domain.usecase.GetTransactionUseCase
import com.example.bingwahybrid.domain.usecase.LogoutUserUseCase
import com.example.bingwahybrid.domain.usecase.RescheduleTransactionUseCase
import com.example.bingwahybrid.domain.usecase.SendAutoReplyMessageUseCase
import com.example.bingwahybrid.domain.usecase.SubscriptionIdFetcherUseCase
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Entry point to provide dependencies to [Worker]s.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface WorkerEntryPoint {
    /**
     * Dagger resolves each accessor by its return type alone, so the method names mean nothing to
     * it and two accessors returning the same type yield the same binding.
     */
    fun accountHealthRepository(): AccountHealthRepository
    fun dialUssdUseCase(): DialUssdUseCase
    fun formatUssdUseCase(): FormatUssdUseCase
    fun transactionRepository(): TransactionRepository
    fun apiService(): ApiService
    /**
     * The get prefix has no effect; this resolves AppControl exactly as the other accessors
     * resolve their types.
     */
    fun getAppControl(): AppControl
    fun customerRepository(): CustomerRepository
    fun getTransactionUseCase(): GetTransactionUseCase
    fun rescheduleTransactionUseCase(): RescheduleTransactionUseCase
    fun authRepository(): AuthRepository
    fun logoutUserUseCase(): LogoutUserUseCase
    fun subscriptionPackageRepository(): SubscriptionPackageRepository
    fun subscriptionIdFetcherUseCase() : SubscriptionIdFetcherUseCase
    fun sendAutoReplyMessageUseCase() : SendAutoReplyMessageUseCase
    fun ussdSessionManager(): UssdSessionManager
    fun appUpdateRepository() : AppUpdateRepository
    fun settingsRepository(): SettingsRepository
    fun subscriptionPlanRepository(): SubscriptionPlanRepository
    fun ussdStepsRepository(): UssdStepsRepository
    fun incrementAgentCommissionUseCase(): IncrementAgentCommissionUseCase
}
