package com.example.bingwahybrid.data.repository

import com.example.bingwahybrid.domain.repository.CommissionRateRepository
import javax.inject.Inject

/**
 * No rate table or server source for commission rates exists in the app; every amount earns the
 * one rate the code names (GetCommissionUseCase's 0.05).
 */
class CommissionRateRepositoryImpl @Inject constructor() : CommissionRateRepository {
    override suspend fun getCommissionRateForAmount(amount: Int): Double = 0.05
}
