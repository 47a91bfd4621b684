/*
 * The last airtime balance known, with the time it was read.
 */
package com.example.bingwahybrid.domain.repository

import com.example.bingwahybrid.domain.model.AirtimeBalance

interface BalanceRepository {
    suspend fun getCurrentBalance(): AirtimeBalance
}
