/*
 * Room schema at version 19. It lists the ten tables, registers Converters for column types,
 * exposes one accessor per DAO, and carries the migrations that AppModule hands to the builder.
 * Room implements the abstract class and its accessors, and AppModule is where it is built.
 */
package com.example.bingwahybrid.data.local.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import com.example.bingwahybrid.data.local.converter.Converters
import com.example.bingwahybrid.data.local.dao.AgentCommissionDao
import com.example.bingwahybrid.data.local.dao.AutoReplyDao
import com.example.bingwahybrid.data.local.dao.CustomerDao
import com.example.bingwahybrid.data.local.dao.SettingsDao
import com.example.bingwahybrid.data.local.dao.SiteLinkDao
import com.example.bingwahybrid.data.local.dao.StatisticsDao
import com.example.bingwahybrid.data.local.dao.SubscriptionPlanDao
import com.example.bingwahybrid.data.local.dao.TransactionDao
import com.example.bingwahybrid.data.local.entity.AgentCommissionEntity
import com.example.bingwahybrid.data.local.entity.AutoReplyEntity
import com.example.bingwahybrid.data.local.entity.CustomerEntity
import com.example.bingwahybrid.data.local.entity.SettingEntity
import com.example.bingwahybrid.data.local.entity.SiteLinkEntity
import com.example.bingwahybrid.data.local.entity.StatisticsEntity
import com.example.bingwahybrid.data.local.entity.SubscriptionPlanEntity
import com.example.bingwahybrid.data.local.entity.TransactionEntity
import com.example.bingwahybrid.data.offers.dao.OfferDao
import com.example.bingwahybrid.data.offers.entity.OfferEntity
import com.example.bingwahybrid.data.offers.entity.OfferSettingEntity

/**
 * Adding or changing an entity here needs a version bump and a migration path. With exportSchema =
 * false, no schema JSON is written for comparing versions.
 */
@Database(
    entities = [
        TransactionEntity::class,
        CustomerEntity::class,
        OfferEntity::class,
        OfferSettingEntity::class,
        SubscriptionPlanEntity::class,
        AgentCommissionEntity::class,
        AutoReplyEntity::class,
        StatisticsEntity::class,
        SettingEntity::class,
        SiteLinkEntity::class
    ],
    version = 19,
    exportSchema = false
)
/**
 * Entity columns whose types SQLite cannot store directly are converted through Converters.
 */
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    /**
     * Room generates these bodies; the rest of the app reaches them through AppModule's providers.
     */
    abstract fun transactionDao(): TransactionDao
    abstract fun customerDao(): CustomerDao
    abstract fun offerDao(): OfferDao
    abstract fun subscriptionPlanDao(): SubscriptionPlanDao
    abstract fun agentCommissionDao(): AgentCommissionDao
    abstract fun autoReplyDao(): AutoReplyDao
    abstract fun statisticsDao(): StatisticsDao
    abstract fun settingsDao(): SettingsDao
    abstract fun siteLinkDao(): SiteLinkDao

    /**
     * Each entry steps the schema up one version, from 13 to 18, and Room chains them when it
     * opens an older file. Order in the array does not matter, because Room picks each migration
     * by its start version.
     */
    companion object {
        /** The committed auto-migrations 13 to 18, passed to the builder as plain migrations. */
        val MIGRATIONS: Array<Migration> = arrayOf(
            AppDatabase_AutoMigration_13_14_Impl(),
            AppDatabase_AutoMigration_14_15_Impl(),
            AppDatabase_AutoMigration_15_16_Impl(),
            AppDatabase_AutoMigration_16_17_Impl(),
            AppDatabase_AutoMigration_17_18_Impl()
        )
    }
}
