/*
 * Relays the app's run state between an app-control service and a socket connection. A coroutine
 * on the IO dispatcher follows the state flow and pushes a sync event on each emission. Socket
 * listeners answer status queries, resend a sync on request, and apply remote state changes before
 * acknowledging them. setup must run before registerListeners, because every socket call goes
 * through a nullable reference and does nothing while it is unset. Each outgoing message carries
 * the connect ID read from settings as "device".
 */
package com.example.bingwahybrid.domain.portal

import android.util.Log
import com.example.bingwahybrid.domain.enums.AppSetting
import com.example.bingwahybrid.domain.enums.AppState
import com.example.bingwahybrid.domain.portal.events.AppEvent
import com.example.bingwahybrid.domain.repository.SettingsRepository
import com.example.bingwahybrid.domain.services.SocketService
import com.example.bingwahybrid.domain.services.interfaces.AppControl
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject

class AppRelay @Inject constructor(
    private val appControl: AppControl,
    private val settingsRepository: SettingsRepository
) : SocketRelay {
    /**
     * Null until setup; while null, sends and listener registration are skipped.
     */
    private var socketService: SocketService? = null
    /**
     * SupervisorJob keeps one failing handler coroutine from cancelling the others or the state
     * collector.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    init {
        // Starts at construction, so state changes seen before setup produce sync attempts that
        // are dropped.
        coroutineScope.launch {
            appControl.appState.collect {
                handleAppStateSync()
            }
        }
    }

    override fun setup(socketService: SocketService) {
        this.socketService = socketService
    }

    override fun registerListeners() {
        // Each handler moves onto the IO scope because the settings reads suspend.
        socketService?.on("app.status") {
            coroutineScope.launch {
                handleAppStatusQuery()
            }
        }

        socketService?.on("app_state.sync") {
            coroutineScope.launch {
                handleAppStateSync()
            }
        }

        socketService?.on("app_state.set") {
            coroutineScope.launch {
                handleAppStateSet(it)
            }
        }
    }

    /**
     * Only detaches the socket handlers; the state collector keeps running.
     */
    override fun unregisterListeners() {
        socketService?.off("app.status")
        socketService?.off("app_state.sync")
        socketService?.off("app_state.set")
    }

    fun send(event: AppEvent) {
        // Only Sync builds a message; any other event is ignored.
        when (event) {
            is AppEvent.Sync -> {
                coroutineScope.launch {
                    val currentState = appControl.appState.value
                    val currentConnectId = settingsRepository.getSetting(AppSetting.APP_CONNECT_ID)

                    val payload = JSONObject().apply {
                        put("device", currentConnectId)
                        // Puts the state object itself, unlike the status reply, which sends its
                        // name.
                        put("state", currentState)
                    }
                    socketService?.sendMessage(event.eventName, payload)
                }
            }
            else -> {
            }
        }
    }
    private fun handleAppStateSync() {
        send(AppEvent.Sync)
    }
    private suspend fun handleAppStatusQuery() {
        val currentConnectId = settingsRepository.getSetting(AppSetting.APP_CONNECT_ID)
        val appState = appControl.appState.value
        val responsePayload = JSONObject().apply {
            put("device", currentConnectId)
            put("appState", appState.name)
            // Reports false when the socket is unset.
            put("isConnected", socketService?.isConnected?.value ?: false)
        }
        socketService?.sendMessage("app.status.ack", responsePayload)
    }
    private suspend fun handleAppStateSet(args: List<Any>) {
        // A missing or non-JSON first argument ends the handler with no ack.
        val payload = args.firstOrNull() as? JSONObject ?: return
        // optString yields an empty string when "state" is absent, and that string still goes to
        // fromString.
        val stateString = payload.optString("state")

        try {
            val state = AppState.fromString(stateString)
            // States other than running, paused or stopped change nothing but are still
            // acknowledged below.
            when (state) {
                AppState.STATE_RUNNING -> appControl.startApp()
                AppState.STATE_PAUSED -> appControl.pauseApp()
                AppState.STATE_STOPPED -> appControl.stopApp()
                else -> { // Do nothing
                }
            }

            val currentConnectId = settingsRepository.getSetting(AppSetting.APP_CONNECT_ID)
            val response = JSONObject().apply {
                put("state", state.name)
                put("device", currentConnectId)
            }
            // The ack is sent only after the control call returns, and it echoes the parsed state
            // name.
            socketService?.sendMessage("app_state.set.ack", response)
        } catch (e: IllegalArgumentException) {
            // An IllegalArgumentException from parsing or a control call skips the ack, so the
            // sender gets no reply.
            Log.e("AppRelay", "Invalid app state: $stateString")
        }
    }
}
