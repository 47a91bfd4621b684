/*
 * Records a commission for the current day when a data offer goes through. It asks the repository
 * for the commission on that offer and stores it under today's local date, written as yyyy-MM-dd.
 */
package com.example.bingwahybrid.domain.statistics.usecase

import android.util.Log
import com.example.bingwahybrid.domain.offers.enums.OfferType
import com.example.bingwahybrid.domain.offers.model.Offer
import com.example.bingwahybrid.domain.repository.AgentCommissionRepository
import com.example.bingwahybrid.domain.statistics.model.AgentCommission
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import javax.inject.Inject

private const val TAG = "IncrementAgentCommissionUseCase"

class IncrementAgentCommissionUseCase @Inject constructor(
    private val agentCommissionRepository: AgentCommissionRepository,
) {
    suspend operator fun invoke(offer: Offer?) {
        try {
            // A null offer, a null tag or any type other than DATA adds nothing and raises no
            // error.
            offer?.let {
                offer.tag?.let {
                    if (offer.type == OfferType.DATA) {
                        // LocalDate.now() uses the device's default time zone, so the date follows
                        // local midnight.
                        val currentDate =
                            LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                        val commissionAmount = agentCommissionRepository.getCommissionForOffer(offer)
                        val commission = AgentCommission(
                            date = currentDate,
                            amount = commissionAmount,
                        )
                        agentCommissionRepository.addCommission(commission)
                    }
                }
            }
        } catch (e: Exception) {
            // The error is logged, then rethrown so callers still see the failure.
            Log.e(TAG, e.message.toString())
            throw e
        }
    }
}
