package com.example.bingwahybrid.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The agent's commission total for one date (yyyy-MM-dd).
 */
@Entity(tableName = "agent_commission_table")
data class AgentCommissionEntity(
    @PrimaryKey val date: String,
    val amount: Double
)
