/*
 * Keeps the app's run state in a StateFlow that starts STOPPED, and lets socket commands switch
 * it. Each onState handler sets the new state, then writes the resulting state's name into the
 * incoming JSON under "state". It then sends that same object back as "command.app.set_state_ack".
 * Observers only read appState. startApp, pauseApp and stopApp change the value without sending
 * anything.
 */
package com.example.bingwahybrid.domain.app_lifecycle

import com.example.bingwahybrid.domain.enums.AppState
import com.example.bingwahybrid.domain.services.SocketService
import com.example.bingwahybrid.domain.services.interfaces.AppControl
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONObject

/**
 * Holds the app's state; AppLifecycleManager starts and stops the services as it changes. The
 * socket is fetched lazily, since the socket service itself depends on this class.
 */
@Singleton
class AppControlImpl @Inject constructor(
    private val socketService: Provider<SocketService>
) : AppControl {
    /**
     * Starts STOPPED, so nothing runs until startApp or a running command sets STATE_RUNNING.
     */
    private val _appState = MutableStateFlow(AppState.STATE_STOPPED)
    override val appState: StateFlow<AppState> = _appState.asStateFlow()

    override fun startApp() {
        _appState.value = AppState.STATE_RUNNING
    }

    override fun pauseApp() {
        _appState.value = AppState.STATE_PAUSED
    }

    override fun stopApp() {
        _appState.value = AppState.STATE_STOPPED
    }

    override suspend fun onStateRunning(response: JSONObject) = acknowledge(response) { startApp() }

    override suspend fun onStatePaused(response: JSONObject) = acknowledge(response) { pauseApp() }

    override suspend fun onStateStopped(response: JSONObject) = acknowledge(response) { stopApp() }

    private fun acknowledge(response: JSONObject, change: () -> Unit) {
        change()
        // The state is read after the change, so a pause command is answered with "STATE_PAUSED".
        // The incoming object is modified in place and sent back with the request's own fields.
        response.put("state", _appState.value.name)
        socketService.get().sendMessage("command.app.set_state_ack", response)
    }
}
