/*
 * Dagger bindings for the whole app. One Room database is built, every DAO is pulled from it, and
 * each repository interface is bound to its Impl class by returning the injected instance.
 * Repositories therefore get their DAOs through these providers, and DatabaseInitializer is
 * assembled from three of the repositories. Bindings marked @Singleton are cached for the process.
 * The others are resolved again for each injection point, so whether they are shared depends on
 * how the Impl class is scoped.
 */
package com.example.bingwahybrid.data.di

import android.content.Context
import androidx.room.Room
import com.example.bingwahybrid.data.devices.repository.DeviceRepositoryImpl
import com.example.bingwahybrid.data.local.dao.AgentCommissionDao
import com.example.bingwahybrid.data.local.dao.AutoReplyDao
import com.example.bingwahybrid.data.local.dao.CustomerDao
import com.example.bingwahybrid.data.local.dao.SettingsDao
import com.example.bingwahybrid.data.local.dao.SiteLinkDao
import com.example.bingwahybrid.data.local.dao.StatisticsDao
import com.example.bingwahybrid.data.local.dao.SubscriptionPlanDao
import com.example.bingwahybrid.data.local.dao.TransactionDao
import com.example.bingwahybrid.data.local.database.AppDatabase
import com.example.bingwahybrid.data.local.database.DatabaseInitializer
import com.example.bingwahybrid.data.offers.dao.OfferDao
import com.example.bingwahybrid.data.offers.repository.OfferRepositoryImpl
import com.example.bingwahybrid.data.repository.AccountHealthRepositoryImpl
import com.example.bingwahybrid.data.repository.AgentCommissionRepositoryImpl
import com.example.bingwahybrid.data.repository.AuthRepositoryImpl
import com.example.bingwahybrid.data.repository.AutoReplyRepositoryImpl
import com.example.bingwahybrid.data.repository.BalanceRepositoryImpl
import com.example.bingwahybrid.data.repository.CommissionRateRepositoryImpl
import com.example.bingwahybrid.data.repository.CustomerRepositoryImpl
import com.example.bingwahybrid.data.repository.PaymentRepositoryImpl
import com.example.bingwahybrid.data.repository.SettingsRepositoryImpl
import com.example.bingwahybrid.data.repository.StatisticsRepositoryImpl
import com.example.bingwahybrid.data.repository.SubscriptionPackageRepositoryImpl
import com.example.bingwahybrid.data.repository.SubscriptionPlanRepositoryImpl
import com.example.bingwahybrid.data.repository.TransactionRepositoryImpl
import com.example.bingwahybrid.data.sitelink.repository.SiteLinkRepositoryImpl
import com.example.bingwahybrid.domain.devices.repository.DeviceRepository
import com.example.bingwahybrid.domain.offers.repository.OfferRepository
import com.example.bingwahybrid.domain.repository.AccountHealthRepository
import com.example.bingwahybrid.domain.repository.AgentCommissionRepository
import com.example.bingwahybrid.domain.repository.AuthRepository
import com.example.bingwahybrid.domain.repository.AutoReplyRepository
import com.example.bingwahybrid.domain.repository.BalanceRepository
import com.example.bingwahybrid.domain.repository.CommissionRateRepository
import com.example.bingwahybrid.domain.repository.CustomerRepository
import com.example.bingwahybrid.domain.repository.PaymentRepository
import com.example.bingwahybrid.domain.repository.SettingsRepository
import com.example.bingwahybrid.domain.repository.StatisticsRepository
import com.example.bingwahybrid.domain.repository.SubscriptionPackageRepository
import com.example.bingwahybrid.domain.repository.SubscriptionPlanRepository
import com.example.bingwahybrid.domain.repository.TransactionRepository
import com.example.bingwahybrid.domain.sitelink.repository.SiteLinkRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    @Singleton
    fun provideAppDatabase(@ApplicationContext context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "bingwa_hybrid_database")
            .addMigrations(*AppDatabase.MIGRATIONS)
            .build()

    /**
     * DAO providers are unscoped and cheap: each one simply asks the singleton AppDatabase, so all
     * DAOs read and write the same database.
     */
    @Provides
    fun provideTransactionDao(db: AppDatabase): TransactionDao = db.transactionDao()

    @Provides
    fun provideCustomerDao(db: AppDatabase): CustomerDao = db.customerDao()

    @Provides
    fun provideOfferDao(db: AppDatabase): OfferDao = db.offerDao()

    @Provides
    fun provideSubscriptionPlanDao(db: AppDatabase): SubscriptionPlanDao = db.subscriptionPlanDao()

    @Provides
    fun provideAgentCommissionDao(db: AppDatabase): AgentCommissionDao = db.agentCommissionDao()

    @Provides
    fun provideAutoReplyDao(db: AppDatabase): AutoReplyDao = db.autoReplyDao()

    @Provides
    fun provideStatisticsDao(db: AppDatabase): StatisticsDao = db.statisticsDao()

    @Provides
    fun provideSettingsDao(db: AppDatabase): SettingsDao = db.settingsDao()

    @Provides
    fun provideSiteLinkDao(db: AppDatabase): SiteLinkDao = db.siteLinkDao()

    @Provides
    fun provideOfferRepository(impl: OfferRepositoryImpl): OfferRepository = impl

    @Provides
    fun provideTransactionRepository(impl: TransactionRepositoryImpl): TransactionRepository = impl

    @Provides
    fun provideCustomerRepository(impl: CustomerRepositoryImpl): CustomerRepository = impl

    @Provides
    fun provideAutoReplyRepository(impl: AutoReplyRepositoryImpl): AutoReplyRepository = impl

    @Provides
    fun provideAgentCommissionRepository(impl: AgentCommissionRepositoryImpl): AgentCommissionRepository = impl

    @Provides
    fun provideCommissionRateRepository(impl: CommissionRateRepositoryImpl): CommissionRateRepository = impl

    @Provides
    fun provideSubscriptionPlanRepository(impl: SubscriptionPlanRepositoryImpl): SubscriptionPlanRepository = impl

    @Provides
    fun provideStatisticsRepository(impl: StatisticsRepositoryImpl): StatisticsRepository = impl

    @Provides
    fun provideBalanceRepository(impl: BalanceRepositoryImpl): BalanceRepository = impl

    /**
     * Unscoped, yet it is injected into both DatabaseInitializer and MainActivity. Unless
     * SettingsRepositoryImpl is scoped, they may receive different instances.
     */
    @Provides
    fun provideSettingsRepository(impl: SettingsRepositoryImpl): SettingsRepository = impl

    /**
     * Built by hand from the three repositories. Because it is unscoped, each injection gets a new
     * DatabaseInitializer, and any state it keeps is not shared between them.
     */
    @Provides
    fun provideDatabaseInitializer(
        settingsRepository: SettingsRepository,
        offerRepository: OfferRepository,
        autoReplyRepository: AutoReplyRepository
    ): DatabaseInitializer = DatabaseInitializer(settingsRepository, offerRepository, autoReplyRepository)

    @Provides
    @Singleton
    fun provideAuthRepository(impl: AuthRepositoryImpl): AuthRepository = impl

    @Provides
    @Singleton
    fun provideSiteLinkRepository(impl: SiteLinkRepositoryImpl): SiteLinkRepository = impl

    @Provides
    @Singleton
    fun providePaymentRepository(impl: PaymentRepositoryImpl): PaymentRepository = impl

    @Provides
    @Singleton
    fun provideSubscriptionPackageRepository(impl: SubscriptionPackageRepositoryImpl): SubscriptionPackageRepository = impl

    @Provides
    @Singleton
    fun provideAccountHealthRepository(impl: AccountHealthRepositoryImpl): AccountHealthRepository = impl

    @Provides
    @Singleton
    fun provideDeviceRepository(impl: DeviceRepositoryImpl): DeviceRepository = impl
}
