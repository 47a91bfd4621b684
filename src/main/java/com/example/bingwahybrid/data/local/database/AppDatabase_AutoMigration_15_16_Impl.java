/*
 * Upgrades from version 15 to 16 by rebuilding `offers`. The rebuild adds `autoRescheduleRunTime`
 * and `autoRetryConnectionProblems` and lets `ussdTimeoutMillis` hold NULL. Twelve columns are
 * copied from the old table, the old table is dropped, and the copy is renamed.
 */
package com.example.bingwahybrid.data.local.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_15_16_Impl extends Migration {
  public AppDatabase_AutoMigration_15_16_Impl() {
    super(15, 16);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_offers` (`id` BLOB NOT NULL, `name` TEXT NOT NULL, `ussdCode` TEXT NOT NULL, `price` INTEGER NOT NULL, `type` TEXT NOT NULL DEFAULT 'VOICE', `tag` TEXT, `autoReschedule` INTEGER NOT NULL DEFAULT 1, `autoRescheduleRunTime` TEXT DEFAULT NULL, `isActive` INTEGER NOT NULL DEFAULT 1, `autoRetryConnectionProblems` INTEGER NOT NULL DEFAULT 0, `autoRetry` INTEGER NOT NULL DEFAULT 0, `numberOfRetries` INTEGER NOT NULL DEFAULT 0, `retryIntervalMins` INTEGER NOT NULL DEFAULT 1, `ussdTimeoutMillis` INTEGER DEFAULT NULL, PRIMARY KEY(`id`))");
    // The two new columns aren't in the copy, so existing offers get autoRescheduleRunTime NULL
    // and autoRetryConnectionProblems 0, while their stored ussdTimeoutMillis values are kept.
    db.execSQL("INSERT INTO `_new_offers` (`id`,`name`,`ussdCode`,`price`,`type`,`tag`,`autoReschedule`,`isActive`,`autoRetry`,`numberOfRetries`,`retryIntervalMins`,`ussdTimeoutMillis`) SELECT `id`,`name`,`ussdCode`,`price`,`type`,`tag`,`autoReschedule`,`isActive`,`autoRetry`,`numberOfRetries`,`retryIntervalMins`,`ussdTimeoutMillis` FROM `offers`");
    db.execSQL("DROP TABLE `offers`");
    db.execSQL("ALTER TABLE `_new_offers` RENAME TO `offers`");
  }
}
