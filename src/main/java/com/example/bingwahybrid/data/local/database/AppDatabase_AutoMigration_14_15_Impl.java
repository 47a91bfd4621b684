/*
 * Upgrades from version 14 to 15 by giving `offers` four retry and timeout columns, rebuilding the
 * table, and then running onPostMigrate on the MIGRATION_14_15 spec. The steps run in order: the
 * ALTERs add columns to the old table, the rebuild copies the original eight columns into
 * `_new_offers`, and only after the rename does the hook see the final table.
 */
package com.example.bingwahybrid.data.local.database;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.example.bingwahybrid.data.local.database.migrations.MIGRATION_14_15;

final class AppDatabase_AutoMigration_14_15_Impl extends Migration {
  private final AutoMigrationSpec callback = new MIGRATION_14_15();

  public AppDatabase_AutoMigration_14_15_Impl() {
    super(14, 15);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `offers` ADD COLUMN `autoRetry` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `offers` ADD COLUMN `numberOfRetries` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `offers` ADD COLUMN `retryIntervalMins` INTEGER NOT NULL DEFAULT 1");
    db.execSQL("ALTER TABLE `offers` ADD COLUMN `ussdTimeoutMillis` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_offers` (`id` BLOB NOT NULL, `name` TEXT NOT NULL, `ussdCode` TEXT NOT NULL, `price` INTEGER NOT NULL, `type` TEXT NOT NULL DEFAULT 'VOICE', `tag` TEXT, `autoReschedule` INTEGER NOT NULL DEFAULT 1, `isActive` INTEGER NOT NULL DEFAULT 1, `autoRetry` INTEGER NOT NULL DEFAULT 0, `numberOfRetries` INTEGER NOT NULL DEFAULT 0, `retryIntervalMins` INTEGER NOT NULL DEFAULT 1, `ussdTimeoutMillis` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
    // The four new columns aren't copied, so migrated rows take the table defaults: autoRetry 0,
    // numberOfRetries 0, retryIntervalMins 1 and ussdTimeoutMillis 0.
    db.execSQL("INSERT INTO `_new_offers` (`id`,`name`,`ussdCode`,`price`,`type`,`tag`,`autoReschedule`,`isActive`) SELECT `id`,`name`,`ussdCode`,`price`,`type`,`tag`,`autoReschedule`,`isActive` FROM `offers`");
    db.execSQL("DROP TABLE `offers`");
    db.execSQL("ALTER TABLE `_new_offers` RENAME TO `offers`");
    callback.onPostMigrate(db);
  }
}
