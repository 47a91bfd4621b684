package com.example.bingwahybrid.domain.repository

import com.example.bingwahybrid.domain.model.Agent
import com.example.bingwahybrid.domain.model.AuthDetails

interface AuthRepository {
    suspend fun loginUser(email: String, pin: String): AuthDetails
    suspend fun saveAgent(agent: Agent)
    suspend fun getLoggedInAgent(): Agent?
    suspend fun updateAgentRemote(agent: Agent)

    /** Forgets the logged-in agent kept on the phone. */
    suspend fun logout()
}
