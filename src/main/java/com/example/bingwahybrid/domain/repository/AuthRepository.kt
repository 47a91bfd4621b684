package com.example.bingwahybrid.domain.repository

import com.example.bingwahybrid.domain.model.Agent
import com.example.bingwahybrid.domain.model.AuthDetails

interface AuthRepository {
    /** Creates an unverified account; the server sends an OTP to verify it. */
    suspend fun registerAgent(firstName: String, lastName: String, email: String, phone: String)
    suspend fun verifyOtp(email: String, otp: String)
    suspend fun setupPin(email: String, pin: String)

    /** Sends an OTP that [resetPassword] takes with the new PIN. */
    suspend fun requestPasswordReset(email: String)
    suspend fun resetPassword(email: String, otp: String, pin: String)
    suspend fun loginUser(email: String, pin: String): AuthDetails
    suspend fun saveAgent(agent: Agent)
    suspend fun getLoggedInAgent(): Agent?
    suspend fun updateAgentRemote(agent: Agent)

    /** Forgets the logged-in agent kept on the phone. */
    suspend fun logout()
}
