package com.example.bingwahybrid.presentation.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.bingwahybrid.domain.enums.AppSetting
import com.example.bingwahybrid.domain.repository.HybridConnectRepository
import com.example.bingwahybrid.domain.repository.SettingsRepository
import com.example.bingwahybrid.domain.services.SocketService
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** The device's connect id (typed in, or a new one from the backend) and the portal socket's state. */
@HiltViewModel
class HybridConnectViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val socketService: SocketService,
    private val settingsRepository: SettingsRepository,
    private val hybridConnectRepository: HybridConnectRepository
) : ViewModel() {

    val connected: StateFlow<Boolean> = socketService.isConnected

    private val _connectId = MutableStateFlow("")
    val connectId: StateFlow<String> = _connectId.asStateFlow()

    private val _message = MutableStateFlow<String?>(null)
    val message: StateFlow<String?> = _message.asStateFlow()

    init {
        viewModelScope.launch { _connectId.value = settingsRepository.getSetting(AppSetting.APP_CONNECT_ID) }
    }

    fun onConnectIdChange(value: String) {
        _connectId.value = value
    }

    /** Registers this device with the backend, which hands out a new connect id. */
    fun getConnectId() {
        viewModelScope.launch {
            try {
                _connectId.value = hybridConnectRepository.getConnectId()
                _message.value = null
            } catch (e: Exception) {
                _message.value = e.message
            }
        }
    }

    /** Stores the connect id and connects the socket again with it; an empty id is refused. */
    fun connect() {
        val id = _connectId.value.trim()
        if (id.isEmpty()) {
            _message.value = "Enter a connect ID"
            return
        }
        _message.value = null
        viewModelScope.launch {
            settingsRepository.saveSetting(AppSetting.APP_CONNECT_ID, id)
            socketService.disconnect()
            socketService.connect()
        }
    }
}
