/*
 * Reports the airtime balance from the newest AIRTIME_BALANCE statistic stored locally, together
 * with the time that value was recorded.
 */
package com.example.bingwahybrid.data.repository

import com.example.bingwahybrid.data.local.dao.StatisticsDao
import com.example.bingwahybrid.domain.model.AirtimeBalance
import com.example.bingwahybrid.domain.repository.BalanceRepository
import com.example.bingwahybrid.domain.statistics.enums.StatisticsType
import javax.inject.Inject

class BalanceRepositoryImpl @Inject constructor(
    private val statisticsDao: StatisticsDao
) : BalanceRepository {

    /** The last AIRTIME_BALANCE statistic; 0 read at time 0 when none was stored yet. */
    override suspend fun getCurrentBalance(): AirtimeBalance =
        statisticsDao.getLatest(StatisticsType.AIRTIME_BALANCE)?.let { AirtimeBalance(it.value, it.updatedAt) }
            ?: AirtimeBalance(balance = 0.0, updatedAt = 0L)
}
