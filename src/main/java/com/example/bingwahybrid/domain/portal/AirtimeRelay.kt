/*
 * Answers the portal's "airtime.sync" event. On each event it reads the latest balance and today's
 * airtime usage, then replies with "airtime.sync.ack" carrying the connect id, balance, balance
 * time and amount used. setup must run before registerListeners, because while no socket is set
 * both listener calls do nothing. Each event runs in its own IO coroutine; any failure is logged
 * and no ack is sent.
 */
package com.example.bingwahybrid.domain.portal

import android.util.Log
import com.example.bingwahybrid.domain.enums.AppSetting
import com.example.bingwahybrid.domain.repository.BalanceRepository
import com.example.bingwahybrid.domain.repository.SettingsRepository
import com.example.bingwahybrid.domain.repository.StatisticsRepository
import com.example.bingwahybrid.domain.services.SocketService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject

/** Answers the portal's "airtime.sync" with the last airtime balance and today's usage. */
class AirtimeRelay(
    private val balanceRepository: BalanceRepository,
    private val statisticsRepository: StatisticsRepository,
    private val settingsRepository: SettingsRepository
) : SocketRelay {

    private var socketService: SocketService? = null
    /**
     * The SupervisorJob keeps one failed sync from cancelling the scope for later events.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun setup(socketService: SocketService) {
        this.socketService = socketService
    }

    override fun registerListeners() {
        socketService?.on("airtime.sync") { _ ->
            coroutineScope.launch { handleAirtimeSync() }
        }
    }

    override fun unregisterListeners() {
        socketService?.off("airtime.sync")
    }

    private suspend fun handleAirtimeSync() {
        try {
            val balance = balanceRepository.getCurrentBalance()
            val usage = statisticsRepository.getAirtimeUsageStats()
            val payload = JSONObject().apply {
                // Tells the portal which device answered; it is "" if the connect id was never
                // saved.
                put("device", settingsRepository.getSetting(AppSetting.APP_CONNECT_ID))
                put("balance", balance.balance)
                put("balanceUpdatedAt", balance.updatedAt)
                put("airtimeUsed", usage.airtimeUsed)
            }
            socketService?.sendMessage("airtime.sync.ack", payload)
        } catch (e: Exception) {
            Log.e("AirtimeRelay", "Airtime sync failed", e)
        }
    }
}
