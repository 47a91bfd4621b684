/*
 * Upgrades from version 16 to 17 by rebuilding `transactions`: the old `retries` values move into
 * `internalRetries` and a nullable `externalRetries` is added. After the rebuild it recreates the
 * indexes, checks foreign keys and runs onPostMigrate on the MIGRATOIN_16_17 spec. The new table
 * keeps foreign keys to `customers` and `offers`, and deleting an offer sets the transaction's
 * offerId to NULL.
 */
package com.example.bingwahybrid.data.local.database;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.example.bingwahybrid.data.local.database.migrations.MIGRATOIN_16_17;

final class AppDatabase_AutoMigration_16_17_Impl extends Migration {
  private final AutoMigrationSpec callback = new MIGRATOIN_16_17();

  public AppDatabase_AutoMigration_16_17_Impl() {
    super(16, 17);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_transactions` (`id` BLOB NOT NULL, `mpesaCode` TEXT, `customerId` INTEGER NOT NULL, `offerId` BLOB, `recommendedSimForDialing` INTEGER, `amount` INTEGER NOT NULL, `mpesaMessage` TEXT NOT NULL, `time` INTEGER NOT NULL, `responseMessage` TEXT NOT NULL, `status` TEXT NOT NULL, `type` TEXT NOT NULL, `internalRetries` INTEGER, `externalRetries` INTEGER, `createdAt` INTEGER NOT NULL, `deletedAt` INTEGER, `lastSynced` INTEGER, `reschedule_parentTransactionId` BLOB, `reschedule_rescheduleMode` TEXT, `reschedule_time` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`customerId`) REFERENCES `customers`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`offerId`) REFERENCES `offers`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL )");
    // Old `retries` values land in `internalRetries` because both sit in the same position of
    // their column lists; `externalRetries` is not copied and starts as NULL.
    db.execSQL("INSERT INTO `_new_transactions` (`id`,`mpesaCode`,`customerId`,`offerId`,`recommendedSimForDialing`,`amount`,`mpesaMessage`,`time`,`responseMessage`,`status`,`type`,`internalRetries`,`createdAt`,`deletedAt`,`lastSynced`,`reschedule_parentTransactionId`,`reschedule_rescheduleMode`,`reschedule_time`) SELECT `id`,`mpesaCode`,`customerId`,`offerId`,`recommendedSimForDialing`,`amount`,`mpesaMessage`,`time`,`responseMessage`,`status`,`type`,`retries`,`createdAt`,`deletedAt`,`lastSynced`,`reschedule_parentTransactionId`,`reschedule_rescheduleMode`,`reschedule_time` FROM `transactions`");
    db.execSQL("DROP TABLE `transactions`");
    db.execSQL("ALTER TABLE `_new_transactions` RENAME TO `transactions`");
    // The indexes are created after the rename because dropping the old table removed its indexes.
    // The unique mpesaCode index fails the migration if two copied rows share a non-null code.
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_transactions_customerId` ON `transactions` (`customerId`)");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_transactions_offerId` ON `transactions` (`offerId`)");
    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_transactions_mpesaCode` ON `transactions` (`mpesaCode`)");
    // Runs SQLite's foreign-key check on the rebuilt table before the hook, and throws if a copied
    // row points at a missing customer or offer.
    DBUtil.foreignKeyCheck(db, "transactions");
    callback.onPostMigrate(db);
  }
}
