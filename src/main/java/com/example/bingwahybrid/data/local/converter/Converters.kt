package com.example.bingwahybrid.data.local.converter

import androidx.room.TypeConverter
import com.example.bingwahybrid.domain.statistics.enums.StatisticsType

/**
 * Type converters for Room database to handle custom types.
 */
class Converters {
    @TypeConverter
    fun fromStatisticsType(type: StatisticsType): String {
        // Stored by constant name, so renaming a constant orphans existing rows; reordering is
        // harmless.
        return type.name
    }

    @TypeConverter
    fun toStatisticsType(value: String): StatisticsType {
        // valueOf throws IllegalArgumentException for any stored name no longer in the enum.
        return StatisticsType.valueOf(value)
    }
}
