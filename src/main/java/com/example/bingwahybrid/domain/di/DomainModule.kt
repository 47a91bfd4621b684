/*
 * Hilt module in the singleton component that builds UpdateTransactionUseCase from the two
 * repositories and the relay, and creates a UssdAccessibilityService with its no-argument
 * constructor. Neither provider carries a scope annotation, so each injection point gets a new
 * instance.
 */
package com.example.bingwahybrid.domain.di

import com.example.bingwahybrid.domain.engine.advanced.UssdAccessibilityService
import com.example.bingwahybrid.domain.portal.TransactionRelay
import com.example.bingwahybrid.domain.repository.StatisticsRepository
import com.example.bingwahybrid.domain.repository.TransactionRepository
import com.example.bingwahybrid.domain.usecase.UpdateTransactionUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object DomainModule {

    @Provides
    fun provideUpdateTransactionUseCase(
        transactionRepository: TransactionRepository,
        statisticsRepository: StatisticsRepository,
        transactionRelay: TransactionRelay
    ): UpdateTransactionUseCase = UpdateTransactionUseCase(transactionRepository, statisticsRepository, transactionRelay)

    @Provides
    fun provideUssdAccessibilityService(): UssdAccessibilityService = UssdAccessibilityService()
}
