/*
 * Works out the commission as the repository's rate for the amount times the amount, rounded to
 * the nearest Int.
 */
package com.example.bingwahybrid.domain.usecase

import com.example.bingwahybrid.domain.repository.CommissionRateRepository
import javax.inject.Inject
import kotlin.math.roundToInt

class GetCommissionUseCase @Inject constructor(
    private val commissionRateRepository: CommissionRateRepository,
) {

    // Suspend function to calculate commission
    suspend operator fun invoke(amount: Int): Int {
        // For example, a rate of 0.025 on 150 gives 3.75, which rounds to 4.
        return (commissionRateRepository.getCommissionRateForAmount(amount) * amount).roundToInt()
    }
}
