/*
 * Upgrades the database from version 13 to 14. It creates `_new_site_link` with an extra nullable
 * `username` column, copies the six existing columns across, drops the old table and renames the
 * copy into its place.
 */
package com.example.bingwahybrid.data.local.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_13_14_Impl extends Migration {
  public AppDatabase_AutoMigration_13_14_Impl() {
    super(13, 14);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_site_link` (`id` TEXT NOT NULL, `siteName` TEXT NOT NULL, `accountType` TEXT NOT NULL, `accountNumber` TEXT NOT NULL, `siteLinkURL` TEXT NOT NULL, `isActive` INTEGER NOT NULL DEFAULT 0, `username` TEXT, PRIMARY KEY(`id`))");
    // `username` is left out of the copy, so every migrated row holds NULL there.
    db.execSQL("INSERT INTO `_new_site_link` (`id`,`siteName`,`accountType`,`accountNumber`,`siteLinkURL`,`isActive`) SELECT `id`,`siteName`,`accountType`,`accountNumber`,`siteLinkURL`,`isActive` FROM `site_link`");
    db.execSQL("DROP TABLE `site_link`");
    db.execSQL("ALTER TABLE `_new_site_link` RENAME TO `site_link`");
  }
}
