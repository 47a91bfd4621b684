/*
 * Creates each portal relay as a singleton and adds it to a Dagger set of SocketRelay, which
 * NetworkModule passes to the socket service. Each relay is registered by a pair of methods. A
 * @Singleton provider builds the concrete type, and an @IntoSet method returns that same instance
 * typed as SocketRelay. Code that injects a concrete relay and the socket service iterating the
 * set therefore see one object per relay, and this module adds five entries.
 */
package com.example.bingwahybrid.data.di

import com.example.bingwahybrid.domain.offers.repository.OfferRepository
import com.example.bingwahybrid.domain.portal.AirtimeRelay
import com.example.bingwahybrid.domain.portal.AppRelay
import com.example.bingwahybrid.domain.portal.KpiRelay
import com.example.bingwahybrid.domain.portal.OfferRelay
import com.example.bingwahybrid.domain.portal.SocketRelay
import com.example.bingwahybrid.domain.portal.TransactionRelay
import com.example.bingwahybrid.domain.repository.AgentCommissionRepository
import com.example.bingwahybrid.domain.repository.BalanceRepository
import com.example.bingwahybrid.domain.repository.SettingsRepository
import com.example.bingwahybrid.domain.repository.StatisticsRepository
import com.example.bingwahybrid.domain.repository.SubscriptionPlanRepository
import com.example.bingwahybrid.domain.repository.TransactionRepository
import com.example.bingwahybrid.domain.services.interfaces.AppControl
import com.example.bingwahybrid.domain.usecase.DeleteTransactionUseCase
import com.example.bingwahybrid.domain.usecase.RetryTransactionUseCase
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Provider
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object SocketRelayModule {

    /**
     * The retry and delete use cases arrive as Provider, so each is only obtained when the relay
     * calls get(), not when the relay is built.
     */
    @Provides
    @Singleton
    fun provideTransactionRelay(
        settingsRepository: SettingsRepository,
        transactionRepository: TransactionRepository,
        retryTransactionUseCaseProvider: Provider<RetryTransactionUseCase>,
        deleteTransactionUseCaseProvider: Provider<DeleteTransactionUseCase>
    ): TransactionRelay {
        return TransactionRelay(settingsRepository, transactionRepository, retryTransactionUseCaseProvider, deleteTransactionUseCaseProvider)
    }

    /**
     * Unscoped, but it only returns the scoped TransactionRelay, so the set entry is that
     * singleton rather than a new object.
     */
    @Provides
    @IntoSet
    fun bindTransactionRelayAsSocketRelay(transactionRelay: TransactionRelay): SocketRelay {
        return transactionRelay
    }

    @Provides
    @Singleton
    fun provideOfferRelay(
        offerRepository: OfferRepository,
        settingsRepository: SettingsRepository
    ): OfferRelay {
        return OfferRelay(offerRepository, settingsRepository)
    }

    @Provides
    @IntoSet
    fun bindOfferRelayAsSocketRelay(offerRelay: OfferRelay): SocketRelay {
        return offerRelay
    }

    @Provides
    @Singleton
    fun provideAirtimeRelay(
        balanceRepository: BalanceRepository,
        statisticsRepository: StatisticsRepository,
        settingsRepository: SettingsRepository
    ): AirtimeRelay {
        return AirtimeRelay(balanceRepository, statisticsRepository, settingsRepository)
    }

    @Provides
    @IntoSet
    fun bindAirtimeRelayAsSocketRelay(airtimeRelay: AirtimeRelay): SocketRelay {
        return airtimeRelay
    }

    /**
     * The only relay that gets the agent commission and subscription plan repositories.
     */
    @Provides
    @Singleton
    fun provideKpiRelay(
        transactionRepository: TransactionRepository,
        subscriptionPlanRepository: SubscriptionPlanRepository,
        agentCommissionRepository: AgentCommissionRepository,
        settingsRepository: SettingsRepository
    ): KpiRelay {
        return KpiRelay(transactionRepository, subscriptionPlanRepository, agentCommissionRepository, settingsRepository)
    }

    @Provides
    @IntoSet
    fun bindKpiRelayAsSocketRelay(kpiRelay: KpiRelay): SocketRelay {
        return kpiRelay
    }

    /**
     * The socket service also receives AppControl directly from NetworkModule, so both hold the
     * same binding.
     */
    @Provides
    @Singleton
    fun provideAppRelay(
        appControl: AppControl,
        settingsRepository: SettingsRepository
    ): AppRelay {
        return AppRelay(appControl, settingsRepository)
    }

    @Provides
    @IntoSet
    fun bindAppRelayAsSocketRelay(appRelay: AppRelay): SocketRelay {
        return appRelay
    }
}
