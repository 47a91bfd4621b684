/*
 * Tells Room's auto-migration that transaction_table's renewalId column became
 * parentTransactionId, so existing values are kept rather than dropped.
 */
package com.example.bingwahybrid.data.local.database.migrations

import androidx.room.RenameColumn
import androidx.room.migration.AutoMigrationSpec

@RenameColumn(
    tableName = "transaction_table",
    fromColumnName = "renewalId",
    toColumnName = "parentTransactionId"
)
class MIGRATION_14_15 : AutoMigrationSpec {
}
