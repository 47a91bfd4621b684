package com.example.bingwahybrid.domain.services.interfaces

import com.example.bingwahybrid.domain.enums.AppState
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONObject

/** The app's running state: the dialing engine works only while it is STATE_RUNNING. */
interface AppControl {
    val appState: StateFlow<AppState>
    fun startApp()
    fun pauseApp()
    fun stopApp()

    /** The portal's set_state commands; [response] is the ack payload to complete and send. */
    suspend fun onStateRunning(response: JSONObject)
    suspend fun onStatePaused(response: JSONObject)
    suspend fun onStateStopped(response: JSONObject)
}
