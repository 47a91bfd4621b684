/*
 * Logs an agent in with email and PIN, keeps the returned agent, its token and its id on the
 * device, then connects the socket service and returns the login result to the caller.
 */
package com.example.bingwahybrid.domain.usecase

import android.util.Log
import com.example.bingwahybrid.domain.enums.AppSetting
import com.example.bingwahybrid.domain.model.AuthDetails
import com.example.bingwahybrid.domain.repository.AuthRepository
import com.example.bingwahybrid.domain.repository.SettingsRepository
import com.example.bingwahybrid.domain.services.SocketService
import javax.inject.Inject

private const val TAG = "LoginUserUseCase"

class LoginUserUseCase @Inject constructor(
    private val authRepository: AuthRepository,
    private val settingsRepository: SettingsRepository,
    private val socketService: SocketService,
) {
    suspend operator fun invoke(email: String, pin: String): AuthDetails {
        try {
            val authDetails = authRepository.loginUser(
                email = email,
                pin = pin,
            )
            authRepository.saveAgent(authDetails.agent)
            settingsRepository.saveAccessToken(agentToken = authDetails.token)
            settingsRepository.saveSetting(
                setting = AppSetting.AGENT_ID, value = authDetails.agent.id
            )
            // Runs only after all three saves succeed, so a failed save leaves the socket
            // unconnected.
            socketService
                .connect()

            return authDetails
        } catch (e: Exception) {
            // Failures from any step are logged and rethrown as they are; saves already made are
            // not undone.
            Log.e(TAG, e.toString())
            e.printStackTrace()
            throw e
        }
    }
}
