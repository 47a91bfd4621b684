/*
 * Keeps per-date commission totals in the local database and publishes the totals for a requested
 * list of dates through a state flow. addCommission creates a date's row or adds to it. A separate
 * fetch reloads the published list. An offer's commission is the rate repository's rate applied to
 * the offer price.
 */
package com.example.bingwahybrid.data.repository

import com.example.bingwahybrid.data.local.dao.AgentCommissionDao
import com.example.bingwahybrid.data.mappers.toDomain
import com.example.bingwahybrid.data.mappers.toEntity
import com.example.bingwahybrid.domain.offers.model.Offer
import com.example.bingwahybrid.domain.repository.AgentCommissionRepository
import com.example.bingwahybrid.domain.repository.CommissionRateRepository
import com.example.bingwahybrid.domain.statistics.model.AgentCommission
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Singleton
class AgentCommissionRepositoryImpl @Inject constructor(
    private val agentCommissionDao: AgentCommissionDao,
    private val commissionRateRepository: CommissionRateRepository
) : AgentCommissionRepository {

    /**
     * Holds only the dates of the latest fetch, and addCommission does not refresh it.
     */
    private val _agentCommissions = MutableStateFlow<List<AgentCommission>>(emptyList())
    override val agentCommissions: StateFlow<List<AgentCommission>> = _agentCommissions

    /** A date with nothing recorded gets an entry of 0. */
    override suspend fun fetchCommissionForDates(dates: List<String>) {
        val stored = agentCommissionDao.getCommissionsForDates(dates).associate { it.date to it.toDomain() }
        // The result keeps the order of the passed dates. For example, dates [d1, d2] with only d2
        // stored gives [d1 at 0.0, d2 at its stored amount].
        _agentCommissions.value = dates.map { stored[it] ?: AgentCommission(date = it, amount = 0.0) }
    }

    /**
     * For example, a price of 100 at a rate of 0.05 gives 5.0.
     */
    override suspend fun getCommissionForOffer(offer: Offer): Double =
        commissionRateRepository.getCommissionRateForAmount(offer.price) * offer.price

    override suspend fun addCommission(commission: AgentCommission) {
        // A result of -1 is taken to mean the date already has a row, so the amount is added to
        // that row's total instead of replacing it.
        if (agentCommissionDao.insert(commission.toEntity()) == -1L) {
            agentCommissionDao.addToAmount(commission.date, commission.amount)
        }
    }
}
