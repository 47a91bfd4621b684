package com.example.bingwahybrid.data.local.entity

import androidx.room.Entity
import com.example.bingwahybrid.domain.statistics.enums.StatisticsType

/**
 * One value per statistic and date (yyyy-MM-dd); the type is stored by name through Converters.
 */
@Entity(tableName = "statistics_table", primaryKeys = ["type", "date"])
data class StatisticsEntity(
    val type: StatisticsType,
    val date: String,
    val value: Double,
    val updatedAt: Long
)
