/*
 * Upgrades from version 17 to 18 by rebuilding `offers` with new column defaults.
 * autoRetryConnectionProblems now defaults to 1, while numberOfRetries and retryIntervalMins
 * become nullable with a NULL default.
 */
package com.example.bingwahybrid.data.local.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_17_18_Impl extends Migration {
  public AppDatabase_AutoMigration_17_18_Impl() {
    super(17, 18);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_offers` (`id` BLOB NOT NULL, `name` TEXT NOT NULL, `ussdCode` TEXT NOT NULL, `price` INTEGER NOT NULL, `type` TEXT NOT NULL DEFAULT 'VOICE', `tag` TEXT, `autoReschedule` INTEGER NOT NULL DEFAULT 1, `autoRescheduleRunTime` TEXT DEFAULT NULL, `isActive` INTEGER NOT NULL DEFAULT 1, `autoRetryConnectionProblems` INTEGER NOT NULL DEFAULT 1, `autoRetry` INTEGER NOT NULL DEFAULT 0, `numberOfRetries` INTEGER DEFAULT NULL, `retryIntervalMins` INTEGER DEFAULT NULL, `ussdTimeoutMillis` INTEGER DEFAULT NULL, PRIMARY KEY(`id`))");
    // All fourteen columns are copied, so existing rows keep their values. The changed defaults
    // apply only to rows inserted later without those columns.
    db.execSQL("INSERT INTO `_new_offers` (`id`,`name`,`ussdCode`,`price`,`type`,`tag`,`autoReschedule`,`autoRescheduleRunTime`,`isActive`,`autoRetryConnectionProblems`,`autoRetry`,`numberOfRetries`,`retryIntervalMins`,`ussdTimeoutMillis`) SELECT `id`,`name`,`ussdCode`,`price`,`type`,`tag`,`autoReschedule`,`autoRescheduleRunTime`,`isActive`,`autoRetryConnectionProblems`,`autoRetry`,`numberOfRetries`,`retryIntervalMins`,`ussdTimeoutMillis` FROM `offers`");
    db.execSQL("DROP TABLE `offers`");
    db.execSQL("ALTER TABLE `_new_offers` RENAME TO `offers`");
  }
}
