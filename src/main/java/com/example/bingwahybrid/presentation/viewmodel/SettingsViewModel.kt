package com.example.bingwahybrid.presentation.viewmodel

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.bingwahybrid.data.local.database.DatabaseInitializer
import com.example.bingwahybrid.domain.enums.AppSetting
import com.example.bingwahybrid.domain.enums.ProcessingMode
import com.example.bingwahybrid.domain.repository.AccessibilityRepository
import com.example.bingwahybrid.domain.repository.AuthRepository
import com.example.bingwahybrid.domain.repository.SettingsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The on/off settings that the SIM setup and settings screens show; all but the portal switch are seeded by DatabaseInitializer. */
val SWITCH_SETTINGS = listOf(
    AppSetting.RECEIVE_PAYMENTS_VIA_SIM_1,
    AppSetting.RECEIVE_PAYMENTS_VIA_SIM_2,
    AppSetting.DIAL_USSD_VIA_SIM_1,
    AppSetting.SEND_SMS_VIA_SIM_1,
    AppSetting.PROCESS_MPESA_MESSAGES,
    AppSetting.PROCESS_TILL_MESSAGES,
    AppSetting.PROCESS_SITE_LINK_MESSAGES,
    AppSetting.HYBRID_PORTAL_ACTIVE
)

@HiltViewModel
class SettingsViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val settingsRepository: SettingsRepository,
    private val authRepository: AuthRepository,
    private val databaseInitializer: DatabaseInitializer,
    private val accessibilityRepository: AccessibilityRepository
) : ViewModel() {

    private val _switches = MutableStateFlow<Map<AppSetting, Boolean>>(emptyMap())
    val switches: StateFlow<Map<AppSetting, Boolean>> = _switches.asStateFlow()

    /** Read when a screen opens, so the values seeded at the first start are there. */
    fun loadSwitches() {
        viewModelScope.launch {
            _switches.value = SWITCH_SETTINGS.associateWith { settingsRepository.getSetting(it).toBoolean() }
        }
    }

    fun isLoggedIn(): Boolean = settingsRepository.getAccessToken().isNotEmpty()

    fun updateSwitch(setting: AppSetting, enabled: Boolean) {
        _switches.update { it + (setting to enabled) }
        viewModelScope.launch { settingsRepository.saveSetting(setting, enabled.toString()) }
    }

    val processingMode: StateFlow<ProcessingMode> = settingsRepository.getProcessingMode()

    fun updateProcessingMode(mode: ProcessingMode) {
        viewModelScope.launch { settingsRepository.saveProcessingMode(mode) }
    }

    fun isAccessibilityServiceEnabled(): Boolean = accessibilityRepository.isAccessibilityServiceEnabled()

    /** ADVANCED mode reads the USSD dialog through the app's accessibility service, which only the user can turn on. */
    fun openAccessibilitySettings() {
        context.startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Puts back the SIM and message settings that a fresh install starts with. */
    fun resetSettings() {
        viewModelScope.launch {
            databaseInitializer.resetSettings()
            loadSwitches()
        }
    }

    /** Forgets the agent and the token, then [onDone] (on the main thread). */
    fun logout(onDone: () -> Unit) {
        viewModelScope.launch {
            authRepository.logout()
            settingsRepository.saveAccessToken("")
            settingsRepository.saveSetting(AppSetting.AGENT_ID, "")
            onDone()
        }
    }
}
