package com.example.bingwahybrid.data.di

import android.content.Context
import androidx.room.Room
import com.example.bingwahybrid.data.local.dao.AgentCommissionDao
import com.example.bingwahybrid.data.local.dao.AutoReplyDao
import com.example.bingwahybrid.data.local.dao.CustomerDao
import com.example.bingwahybrid.data.local.dao.SettingsDao
import com.example.bingwahybrid.data.local.dao.StatisticsDao
import com.example.bingwahybrid.data.local.dao.SubscriptionPlanDao
import com.example.bingwahybrid.data.local.dao.TransactionDao
import com.example.bingwahybrid.data.local.database.AppDatabase
import com.example.bingwahybrid.data.offers.dao.OfferDao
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
}
