/*
 * Wraps each authentication endpoint of ApiService in one suspend call that throws through
 * bodyOrThrow on a non-2xx reply. Only loginUser returns data, mapped from the sign-in reply, and
 * the other calls discard the body. Storing the agent is separate from login: a caller gets
 * AuthDetails from loginUser and passes an Agent to saveAgent. After that, getLoggedInAgent reads
 * back whatever was saved until logout removes it.
 */
package com.example.bingwahybrid.data.repository

import android.content.Context
import com.example.bingwahybrid.data.mappers.toAuthDetails
import com.example.bingwahybrid.data.remote.api.ApiService
import com.example.bingwahybrid.data.remote.api.bodyOrThrow
import com.example.bingwahybrid.data.remote.api.request.ForgotPasswordRequest
import com.example.bingwahybrid.data.remote.api.request.LoginRequest
import com.example.bingwahybrid.data.remote.api.request.OtpRequest
import com.example.bingwahybrid.data.remote.api.request.PinSetupRequest
import com.example.bingwahybrid.data.remote.api.request.RegisterRequest
import com.example.bingwahybrid.data.remote.api.request.ResetPasswordRequest
import com.example.bingwahybrid.domain.model.Agent
import com.example.bingwahybrid.domain.model.AuthDetails
import com.example.bingwahybrid.domain.repository.AuthRepository
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

private const val KEY_AGENT = "agent"

/**
 * Registers, verifies, sets or resets the PIN, signs in and updates the profile through the API;
 * the signed-in agent is kept on the device as JSON in its own preferences file.
 */
class AuthRepositoryImpl @Inject constructor(
    @ApplicationContext context: Context,
    private val apiService: ApiService
) : AuthRepository {

    /**
     * This preferences file is private to the app, and KEY_AGENT is the only key this class reads
     * or writes.
     */
    private val prefs = context.getSharedPreferences("auth", Context.MODE_PRIVATE)
    private val gson = Gson()

    override suspend fun registerAgent(firstName: String, lastName: String, email: String, phone: String) {
        // The reply body is ignored: only success matters, and failure throws with the server's
        // message or "Unknown error".
        apiService.register(RegisterRequest(firstName, lastName, email, phone)).bodyOrThrow()
    }

    override suspend fun verifyOtp(email: String, otp: String) {
        apiService.verifyOtp(OtpRequest(email, otp)).bodyOrThrow()
    }

    override suspend fun setupPin(email: String, pin: String) {
        apiService.setupPin(PinSetupRequest(email, pin)).bodyOrThrow()
    }

    override suspend fun requestPasswordReset(email: String) {
        apiService.forgotPassword(ForgotPasswordRequest(email)).bodyOrThrow()
    }

    override suspend fun resetPassword(email: String, otp: String, pin: String) {
        apiService.resetPassword(ResetPasswordRequest(email, otp, pin)).bodyOrThrow()
    }

    /**
     * A missing body and a missing data field both end in the same "Empty response body"
     * exception.
     */
    override suspend fun loginUser(email: String, pin: String): AuthDetails =
        apiService.login(LoginRequest(email = email, pin = pin)).bodyOrThrow()?.data?.toAuthDetails()
            ?: throw Exception("Empty response body")

    override suspend fun saveAgent(agent: Agent) {
        // apply() writes in the background and reports no failure to the caller.
        prefs.edit().putString(KEY_AGENT, gson.toJson(agent)).apply()
    }

    /**
     * Returns null when nothing was saved or after logout.
     */
    override suspend fun getLoggedInAgent(): Agent? =
        prefs.getString(KEY_AGENT, null)?.let { gson.fromJson(it, Agent::class.java) }

    override suspend fun updateAgentRemote(agent: Agent) {
        apiService.updateAgent(agent).bodyOrThrow()
    }

    override suspend fun logout() {
        prefs.edit().remove(KEY_AGENT).apply()
    }
}
