package com.example.bingwahybrid.domain.repository

interface CommissionRateRepository {
    /** The fraction of the amount paid to the agent, e.g. 0.1 for ten percent. */
    suspend fun getCommissionRateForAmount(amount: Int): Double
}
