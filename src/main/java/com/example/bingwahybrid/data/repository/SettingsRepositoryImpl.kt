/*
 * Stores app settings, the access token and the processing mode as name/value rows through the
 * settings DAO. The token is also cached in a field so that non-suspending callers can read it.
 * The processing mode is a state flow that follows the table from the moment the singleton is
 * built. Named settings are keyed by the AppSetting enum name, and missing values read as an empty
 * string.
 */
package com.example.bingwahybrid.data.repository

import com.example.bingwahybrid.data.local.dao.SettingsDao
import com.example.bingwahybrid.data.local.entity.SettingEntity
import com.example.bingwahybrid.domain.enums.AppSetting
import com.example.bingwahybrid.domain.enums.ProcessingMode
import com.example.bingwahybrid.domain.repository.SettingsRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.runBlocking

private const val ACCESS_TOKEN = "ACCESS_TOKEN"
private const val PROCESSING_MODE = "PROCESSING_MODE"

/** Settings are rows of settings_table keyed by name. */
@Singleton
class SettingsRepositoryImpl @Inject constructor(
    private val settingsDao: SettingsDao
) : SettingsRepository {

    /**
     * Null until the first read or save. Once it is set, even to an empty string, getAccessToken
     * stops reading the table and only saveAccessToken changes it.
     */
    @Volatile
    private var accessToken: String? = null

    /**
     * Collected eagerly on an IO scope owned by this singleton. An absent or unrecognised stored
     * name maps to BASIC, which is also the value before the first row arrives.
     */
    private val processingMode: StateFlow<ProcessingMode> = settingsDao.observeValue(PROCESSING_MODE)
        .map { value -> ProcessingMode.entries.firstOrNull { it.name == value } ?: ProcessingMode.BASIC }
        .stateIn(CoroutineScope(SupervisorJob() + Dispatchers.IO), SharingStarted.Eagerly, ProcessingMode.BASIC)

    override suspend fun getSetting(setting: AppSetting): String = settingsDao.getValue(setting.name) ?: ""

    override suspend fun saveSetting(setting: AppSetting, value: String) =
        settingsDao.save(SettingEntity(setting.name, value))

    /** Read from the table once, then kept in memory. */
    override fun getAccessToken(): String =
        accessToken ?: runBlocking { settingsDao.getValue(ACCESS_TOKEN) ?: "" }.also { accessToken = it }

    /**
     * The cache is updated after the row is written, so later getAccessToken calls return this
     * token.
     */
    override suspend fun saveAccessToken(agentToken: String) {
        settingsDao.save(SettingEntity(ACCESS_TOKEN, agentToken))
        accessToken = agentToken
    }

    override fun getProcessingMode(): StateFlow<ProcessingMode> = processingMode

    override suspend fun saveProcessingMode(mode: ProcessingMode) = settingsDao.save(SettingEntity(PROCESSING_MODE, mode.name))
}
