/*
 * Reports transaction KPIs and plan capacity to a socket by sending a "kpis.sync.ack" message
 * built from repository reads. A sync starts in three ways: the server's "kpis.sync" event once
 * registerListeners has run, a direct send call, and any change in the success and failed count
 * flows watched from setup. setup must come first, because it stores the socket service that
 * listener registration and sending both read. Until then, the listener calls do nothing, and a
 * sync computes its figures but sends nothing.
 */
package com.example.bingwahybrid.domain.portal

import android.util.Log
import com.example.bingwahybrid.domain.enums.AppSetting
import com.example.bingwahybrid.domain.enums.SubscriptionType
import com.example.bingwahybrid.domain.model.isExpired
import com.example.bingwahybrid.domain.portal.events.KpiEvent
import com.example.bingwahybrid.domain.repository.AgentCommissionRepository
import com.example.bingwahybrid.domain.repository.SettingsRepository
import com.example.bingwahybrid.domain.repository.SubscriptionPlanRepository
import com.example.bingwahybrid.domain.repository.TransactionRepository
import com.example.bingwahybrid.domain.services.SocketService
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.json.JSONObject

private const val TAG = "KpiRelay"

class KpiRelay @Inject constructor(
    private val transactionRepository: TransactionRepository,
    private val subscriptionPlanRepository: SubscriptionPlanRepository,
    private val agentCommissionRepository: AgentCommissionRepository,
    private val settingsRepository: SettingsRepository
): SocketRelay {
    private var socketService: SocketService? = null
    /**
     * The IO dispatcher runs the repository reads, and the SupervisorJob keeps one failed child
     * coroutine from cancelling the others in this scope.
     */
    private val coroutineScope =  CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Each call starts another change watcher in the relay scope, alongside any watcher started
     * earlier.
     */
    override fun setup(socketService: SocketService) {
        this.socketService = socketService
        startSyncOnChange()
    }

    override fun registerListeners() {
        socketService?.let { s ->
            s.on("kpis.sync") {
                // run on the relay's scope so the socket callback is not blocked
                coroutineScope.launch {
                    handleKpiSync()
                }
            }
        }
    }

    override fun unregisterListeners() {
        socketService?.off("kpis.sync")
    }

    suspend fun send(event: KpiEvent) {
        when (event) {
            is KpiEvent.Sync -> handleKpiSync()
        }
    }

    /**
     * combine emits only once both count flows have emitted, then again on every change to either.
     * distinctUntilChanged drops repeats, so (5, 1) followed by (5, 1) triggers one sync, and that
     * first pair itself triggers a sync.
     */
    private fun startSyncOnChange() {
        combine(
            transactionRepository.getSuccessCount(),
            transactionRepository.getFailedCount()
        ) { successCount, failedCount ->
            Pair(successCount, failedCount)
        }.distinctUntilChanged()
            .onEach { (success, failed) ->
                Log.d(TAG, "KPI change detected: success=$success, failed=$failed")
                handleKpiSync()
            }
            .launchIn(coroutineScope)
    }

    private suspend fun handleKpiSync() {
        // This reads current values with first() instead of taking the combined pair, so
        // event-triggered and send-triggered syncs get the same figures.
        val successCount = transactionRepository.getSuccessCount().first()
        val failedCount = transactionRepository.getFailedCount().first()
        val connectId = settingsRepository.getSetting(
            AppSetting.APP_CONNECT_ID,
        )

        Log.d(TAG, "Syncing KPIS: successCount=$successCount, failedCount=$failedCount")

        // we calculate possible transactions available
        val plans = subscriptionPlanRepository.getAllPlans()
        // Sums the limits of unexpired LIMITED plans: active limits of 10 and 5 plus an expired 20
        // give 15, and no such plans give 0.
        val possibleLimitedTransactions = plans.filter {
                plan -> plan.type == SubscriptionType.LIMITED && !plan.isExpired()
        }.sumOf { it.limit }

        // highest limit among active unlimited plans, sent as the unlimited expiry
        val unlimitedExpiry = plans.filter { plan ->
            plan.type == SubscriptionType.UNLIMITED && !plan.isExpired()
        }.maxOfOrNull { it.limit } ?: 0L

        // this is more like sync data, but it technically is an ack to the socket
        val data = JSONObject().apply {
            put("device", connectId)
            put("successCount", successCount)
            put("failedCount", failedCount)
            put("limitedTokens", possibleLimitedTransactions)
            put("unlimitedTokensExpiry", unlimitedExpiry)
        }
        val payload = JSONObject().apply {
            put("kpis", data)
        }

        // Skipped when setup has not stored a socket service.
        socketService?.let { s ->
            s.sendMessage("kpis.sync.ack", payload)
        }
    }
}
