/*
 * Asks the repository to load commissions for a list of date strings, then returns the
 * repository's shared state flow.
 */
package com.example.bingwahybrid.domain.statistics.usecase

import com.example.bingwahybrid.domain.repository.AgentCommissionRepository
import com.example.bingwahybrid.domain.statistics.model.AgentCommission
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class GetCommissionForDatesUseCase @Inject constructor(
    private val agentCommissionRepository: AgentCommissionRepository,
) {
    val agentCommissions: StateFlow<List<AgentCommission>> =
        agentCommissionRepository.agentCommissions

    /**
     * Gives back the same flow as agentCommissions rather than a separate result, so callers
     * observe it for the loaded values.
     */
    suspend operator fun invoke(dates: List<String>): StateFlow<List<AgentCommission>> {
        agentCommissionRepository.fetchCommissionForDates(dates)
        return agentCommissions
    }
}
