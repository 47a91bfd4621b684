/*
 * Starts or stops two foreground services and reruns pending dials whenever the app's state
 * changes. start() launches a coroutine on the Default dispatcher that collects
 * appControl.appState and handles each emitted state in turn. On STATE_RUNNING, the SMS and USSD
 * services are started and then the skipped and paused transactions are dialed. On STATE_STOPPED,
 * transactions are cleaned up first and the services are stopped afterwards. Any other state is
 * ignored.
 */
package com.example.bingwahybrid.domain.app_lifecycle

import android.content.Context
import android.content.Intent

import androidx.core.content.ContextCompat

import com.example.bingwahybrid.domain.engine.UssdDialerService
import com.example.bingwahybrid.domain.enums.AppState
import com.example.bingwahybrid.domain.repository.TransactionRepository
import com.example.bingwahybrid.domain.services.SmsProcessingService
import com.example.bingwahybrid.domain.services.interfaces.AppControl
import com.example.bingwahybrid.domain.usecase.DialPausedTransactionsUseCase
import com.example.bingwahybrid.domain.usecase.DialSkippedTransactionsUseCase

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Log tag, visible only within this file.
 */
private const val TAG = "AppLifecycleManager"

class AppLifecycleManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val appControl: AppControl,
    private val transactionRepository: TransactionRepository,
    private val dialSkippedTransactionsUseCase: DialSkippedTransactionsUseCase,
    private val dialPausedTransactionsUseCase: DialPausedTransactionsUseCase
){
    fun start() {
        // The scope is created here and not kept in a field, so nothing in this class cancels the
        // collection once it starts.
        CoroutineScope(Dispatchers.Default).launch {
            appControl.appState.collect { state ->
                when (state) {
                    // Steps in a branch run one after another, and the collector takes the next
                    // state only after the whole branch returns.
                    AppState.STATE_RUNNING -> {
                        startSmsProcessingService()
                        startUssdDialerService()
                        dialSkippedTransactionsUseCase()
                        dialPausedTransactionsUseCase()
                    }

                    AppState.STATE_STOPPED -> {
                        transactionRepository.cleanupTransactions()
                        stopSmsProcessingService()
                        stopUssdDialerService()
                    }
                    else -> {
                        // Do nothing for other states
                    }
                }
            }
        }
    }

    private fun startUssdDialerService() {
        // A repeated STATE_RUNNING emission will not send a second start intent while the service
        // reports itself running.
        if (UssdDialerService.isRunning) return
        val dialerServiceIntent = Intent(context, UssdDialerService::class.java)
        ContextCompat.startForegroundService(context, dialerServiceIntent)
    }

    private fun stopUssdDialerService() {
        val dialerServiceIntent = Intent(context, UssdDialerService::class.java)
        // This has no isRunning guard, so the stop intent is sent on every STATE_STOPPED.
        context.stopService(dialerServiceIntent)
    }

    private fun startSmsProcessingService() {
        if (SmsProcessingService.isRunning) return
        val smsProcessingServiceIntent = Intent(context, SmsProcessingService::class.java)
        ContextCompat.startForegroundService(context, smsProcessingServiceIntent)
    }

    private fun stopSmsProcessingService() {
        val smsProcessingServiceIntent = Intent(context, SmsProcessingService::class.java)
        context.stopService(smsProcessingServiceIntent)
    }
}
