package com.example.bingwahybrid.domain.repository

import com.example.bingwahybrid.domain.enums.AppSetting
import com.example.bingwahybrid.domain.enums.ProcessingMode
import kotlinx.coroutines.flow.StateFlow

interface SettingsRepository {
    /** The stored value, or "" when the setting was never saved. */
    suspend fun getSetting(setting: AppSetting): String
    suspend fun saveSetting(setting: AppSetting, value: String)

    /** Read on every HTTP request, so it does not suspend; "" when logged out. */
    fun getAccessToken(): String
    suspend fun saveAccessToken(agentToken: String)

    fun getProcessingMode(): StateFlow<ProcessingMode>
    suspend fun saveProcessingMode(mode: ProcessingMode)
}
