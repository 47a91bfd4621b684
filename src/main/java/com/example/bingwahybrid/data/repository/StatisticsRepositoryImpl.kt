/*
 * Keeps a running total of airtime used per local calendar day as AIRTIME_USED rows keyed by type
 * and ISO date, and reads today's total back.
 */
package com.example.bingwahybrid.data.repository

import com.example.bingwahybrid.data.local.dao.StatisticsDao
import com.example.bingwahybrid.data.local.entity.StatisticsEntity
import com.example.bingwahybrid.domain.model.AirtimeUsageStats
import com.example.bingwahybrid.domain.repository.StatisticsRepository
import com.example.bingwahybrid.domain.statistics.enums.StatisticsType
import java.time.LocalDate
import javax.inject.Inject

class StatisticsRepositoryImpl @Inject constructor(
    private val statisticsDao: StatisticsDao
) : StatisticsRepository {

    private fun today(): String = LocalDate.now().toString()

    override suspend fun addAirtimeUsedToday(amount: Int) {
        val now = System.currentTimeMillis()
        val date = today()
        // A result of -1 is taken to mean today's row exists, so the amount is added to that row
        // and its timestamp is refreshed.
        if (statisticsDao.insert(StatisticsEntity(StatisticsType.AIRTIME_USED, date, amount.toDouble(), now)) == -1L) {
            statisticsDao.addToValue(StatisticsType.AIRTIME_USED, date, amount.toDouble(), now)
        }
    }

    /**
     * A missing row reads as 0, and the stored double is truncated to an Int.
     */
    override suspend fun getAirtimeUsageStats(): AirtimeUsageStats =
        AirtimeUsageStats(statisticsDao.get(StatisticsType.AIRTIME_USED, today())?.value?.toInt() ?: 0)
}
