/*
 * Builds the storage row for an agent commission, carrying date and amount over as they are.
 */
package com.example.bingwahybrid.data.mappers

import com.example.bingwahybrid.data.local.entity.AgentCommissionEntity
import com.example.bingwahybrid.domain.statistics.model.AgentCommission

// Domain to Entity mapping
fun AgentCommission.toEntity(): AgentCommissionEntity {
    return AgentCommissionEntity(date = this.date, amount = this.amount)
}
