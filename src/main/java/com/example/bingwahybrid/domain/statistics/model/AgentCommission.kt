/*
 * Pairs a commission amount with the date string it was earned on.
 */
package com.example.bingwahybrid.domain.statistics.model

data class AgentCommission(
    val date: String,
    val amount: Double,
)
