/*
 * Key-value settings stored as strings, with one row per key.
 */
package com.example.bingwahybrid.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.example.bingwahybrid.data.local.entity.SettingEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface SettingsDao {
    /**
     * Null when the key has never been saved.
     */
    @Query("SELECT value FROM settings_table WHERE `key` = :key")
    suspend fun getValue(key: String): String?

    @Query("SELECT value FROM settings_table WHERE `key` = :key")
    fun observeValue(key: String): Flow<String?>

    /**
     * REPLACE overwrites the value of an existing key, so saving also serves as updating.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(setting: SettingEntity)
}
