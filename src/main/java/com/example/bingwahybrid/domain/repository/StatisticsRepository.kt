/*
 * Adds to and reads today's airtime used, the figure AirtimeRelay reports.
 */
package com.example.bingwahybrid.domain.repository

import com.example.bingwahybrid.domain.model.AirtimeUsageStats

interface StatisticsRepository {
    suspend fun addAirtimeUsedToday(amount: Int)
    suspend fun getAirtimeUsageStats(): AirtimeUsageStats
}
