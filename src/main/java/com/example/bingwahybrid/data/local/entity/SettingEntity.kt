/*
 * One setting; key is the primary key, so each key holds a single string value.
 */
package com.example.bingwahybrid.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "settings_table")
data class SettingEntity(
    @PrimaryKey val key: String,
    val value: String
)
