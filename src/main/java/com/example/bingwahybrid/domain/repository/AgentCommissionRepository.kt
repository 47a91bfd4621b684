package com.example.bingwahybrid.domain.repository

import com.example.bingwahybrid.domain.offers.model.Offer
import com.example.bingwahybrid.domain.statistics.model.AgentCommission
import kotlinx.coroutines.flow.StateFlow

interface AgentCommissionRepository {
    /** The commissions of the dates last fetched, one entry per date. */
    val agentCommissions: StateFlow<List<AgentCommission>>
    suspend fun fetchCommissionForDates(dates: List<String>)
    suspend fun getCommissionForOffer(offer: Offer): Double
    /** Adds the amount to the commission already recorded for the same date. */
    suspend fun addCommission(commission: AgentCommission)
}
