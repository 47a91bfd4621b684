/*
 * Lets Room's auto-migration drop subscriptionPackage from transaction_table; without this spec
 * Room rejects the column removal as ambiguous.
 */
package com.example.bingwahybrid.data.local.database.migrations

import androidx.room.DeleteColumn
import androidx.room.migration.AutoMigrationSpec

@DeleteColumn(
    tableName = "transaction_table",
    columnName = "subscriptionPackage"
)
class MIGRATOIN_16_17 : AutoMigrationSpec {
}
