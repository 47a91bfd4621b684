/*
 * Per-day counters keyed by type and date. insert creates the row for a pair, addToValue
 * increments it, and getLatest picks the most recently updated date for a type.
 */
package com.example.bingwahybrid.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.example.bingwahybrid.data.local.entity.StatisticsEntity
import com.example.bingwahybrid.domain.statistics.enums.StatisticsType

@Dao
interface StatisticsDao {
    /** Returns -1 when the type already has a row for that date. */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(statistic: StatisticsEntity): Long

    /**
     * The addition happens in SQL and also stamps updatedAt; a missing pair is left unchanged. For
     * example, 150.0 plus 50.0 gives 200.0.
     */
    @Query("UPDATE statistics_table SET value = value + :amount, updatedAt = :updatedAt WHERE type = :type AND date = :date")
    suspend fun addToValue(type: StatisticsType, date: String, amount: Double, updatedAt: Long)

    /**
     * Null when the type has no row for that date.
     */
    @Query("SELECT * FROM statistics_table WHERE type = :type AND date = :date")
    suspend fun get(type: StatisticsType, date: String): StatisticsEntity?

    @Query("SELECT * FROM statistics_table WHERE type = :type ORDER BY updatedAt DESC LIMIT 1")
    suspend fun getLatest(type: StatisticsType): StatisticsEntity?
}
