/*
 * Pushes an agent update to the remote side first and stores the agent locally only if that
 * succeeds. Any exception is logged and then rethrown to the caller.
 */
package com.example.bingwahybrid.domain.usecase

import android.util.Log
import com.example.bingwahybrid.domain.model.Agent
import com.example.bingwahybrid.domain.repository.AuthRepository
import javax.inject.Inject

class UpdateAgentUseCase @Inject constructor(
    private val authRepository: AuthRepository,
){
    suspend operator fun invoke(agent: Agent){
        try {
            authRepository.updateAgentRemote(agent)
            authRepository.saveAgent(agent)
        }catch (e: Exception){
            Log.e("UpdateAgentUseCase", e.message.toString())
            e.printStackTrace()

            throw e
        }
    }
}
