/*
 * Logs the agent out by stopping running work first and clearing stored identity last, through
 * sequential calls that end at the first one that throws.
 */
package com.example.bingwahybrid.domain.usecase

import com.example.bingwahybrid.domain.enums.AppSetting
import com.example.bingwahybrid.domain.repository.AuthRepository
import com.example.bingwahybrid.domain.repository.SettingsRepository
import com.example.bingwahybrid.domain.services.SocketService
import com.example.bingwahybrid.domain.services.interfaces.AppControl
import com.example.bingwahybrid.domain.sitelink.repository.SiteLinkRepository
import javax.inject.Inject

private const val TAG = "LogoutUserUseCase"

/** Stops the app and the portal socket, then forgets the agent, the token and the local SiteLink. */
class LogoutUserUseCase @Inject constructor(
    private val settingsRepository: SettingsRepository,
    private val authRepository: AuthRepository,
    private val siteLinkRepository: SiteLinkRepository,
    private val socketService: SocketService,
    private val appControl: AppControl
) {
    /**
     * There is no try/catch here: if any step throws, the steps after it do not run, so the token
     * and agent id may stay stored.
     */
    suspend operator fun invoke() {
        appControl.stopApp()
        socketService.disconnect()
        siteLinkRepository.clearLocalSiteLink()
        authRepository.logout()
        settingsRepository.saveAccessToken("")
        settingsRepository.saveSetting(AppSetting.AGENT_ID, "")
    }
}
