/*
 * Daily commission totals keyed by date. insert creates a date's row, and addToAmount grows it in
 * one SQL statement.
 */
package com.example.bingwahybrid.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.example.bingwahybrid.data.local.entity.AgentCommissionEntity

@Dao
interface AgentCommissionDao {
    /** Returns -1 when the date already has a row. */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(commission: AgentCommissionEntity): Long

    /**
     * A date without a row matches nothing and the amount is not recorded, so the row must exist
     * first. For example, 120.0 plus 30.0 leaves 150.0.
     */
    @Query("UPDATE agent_commission_table SET amount = amount + :amount WHERE date = :date")
    suspend fun addToAmount(date: String, amount: Double)

    @Query("SELECT * FROM agent_commission_table WHERE date IN (:dates)")
    suspend fun getCommissionsForDates(dates: List<String>): List<AgentCommissionEntity>
}
