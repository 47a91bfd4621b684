package com.example.bingwahybrid.domain.engine

import android.content.Context
import android.util.Log
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.example.bingwahybrid.domain.enums.AutoReplyType
import com.example.bingwahybrid.domain.enums.ProcessingMode
import com.example.bingwahybrid.domain.enums.TransactionStatus
import com.example.bingwahybrid.domain.enums.TransactionType
import com.example.bingwahybrid.domain.model.Transaction
import com.example.bingwahybrid.domain.repository.AccessibilityRepository
import com.example.bingwahybrid.domain.repository.DeviceSettingsRepository
import com.example.bingwahybrid.domain.repository.SettingsRepository
import com.example.bingwahybrid.domain.repository.SubscriptionPlanRepository
import com.example.bingwahybrid.domain.repository.TransactionRepository
import com.example.bingwahybrid.domain.usecase.PermissionHandlerUseCase
import com.example.bingwahybrid.domain.usecase.SendAutoReplyMessageUseCase
import com.example.bingwahybrid.domain.usecase.UpdateTransactionUseCase
import com.example.bingwahybrid.domain.workers.ScheduleTransactionWorker
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * File-private, so other files in this package can declare their own TAG.
 */
private const val TAG = "DialUssdUseCase"

/**
 * Hands a transaction to the dialer: later through ScheduleTransactionWorker when a future
 * [scheduledTime] is given, now through the dial queue that UssdDialerService works through.
 * The agent's subscription plan must allow it first; a transaction that cannot be dialed now is
 * PAUSED so that DialPausedTransactionsUseCase dials it once the app runs again. A transaction not
 * stored yet (a renewal paid with airtime) is stored first, so its status can be followed.
 */
class DialUssdUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
    private val permissionHandler: PermissionHandlerUseCase,
    private val transactionRepository: TransactionRepository,
    private val subscriptionPlanRepository: SubscriptionPlanRepository,
    private val updateTransactionUseCase: UpdateTransactionUseCase,
    private val settingsRepository: SettingsRepository,
    private val accessibilityRepository: AccessibilityRepository,
    private val deviceSettingsRepository: DeviceSettingsRepository,
    private val sendAutoReplyMessageUseCase: SendAutoReplyMessageUseCase
) {
    suspend operator fun invoke(transaction: Transaction, scheduledTime: Long? = null) {
        if (transactionRepository.getTransactionById(transaction.id) == null) transactionRepository.createTransaction(transaction)

        if (scheduledTime != null && scheduledTime > System.currentTimeMillis()) {
            val request = OneTimeWorkRequestBuilder<ScheduleTransactionWorker>()
                .setInitialDelay(scheduledTime - System.currentTimeMillis(), TimeUnit.MILLISECONDS)
                .setInputData(workDataOf(ScheduleTransactionWorker.TRANSACTION_ID to transaction.id.toString()))
                .addTag(transaction.id.toString())
                .build()
            WorkManager.getInstance(context).enqueue(request)
            return
        }

        // Selling needs an active plan; a renewal bought with airtime and a balance check do not sell.
        // The sale uses its transaction of the plan once it succeeds (AgentCommissionHandler).
        if (transaction.type !in planFreeTypes && !subscriptionPlanRepository.hasTransactionAllowance()) {
            updateTransactionUseCase(
                transaction.copy(status = TransactionStatus.FAILED, responseMessage = NO_PLAN_MESSAGE)
            )
            Log.w(TAG, "No active subscription plan; ${transaction.id} not dialed")
            return
        }

        val pauseReason = when {
            !permissionHandler.hasDialPermissions() -> "Missing call or phone permissions"
            deviceSettingsRepository.isAirplaneModeOn() -> "Airplane mode is on"
            settingsRepository.getProcessingMode().value == ProcessingMode.ADVANCED &&
                !accessibilityRepository.isAccessibilityServiceEnabled() -> "Accessibility service is off"
            else -> null
        }
        if (pauseReason != null) {
            val paused = transaction.copy(status = TransactionStatus.PAUSED, responseMessage = pauseReason)
            updateTransactionUseCase(paused)
            sendAutoReplyMessageUseCase(transaction = paused, autoReplyType = AutoReplyType.APP_PAUSED)
            return
        }

        val queue = transactionRepository.getTransactionQueue()
        if (queue.none { it.id == transaction.id }) queue.add(transaction)
    }

    companion object {
        val planFreeTypes = setOf(TransactionType.SUBSCRIPTION_RENEWAL, TransactionType.AIRTIME_BALANCE_CHECK)
        private const val NO_PLAN_MESSAGE = "No active subscription plan. Renew your subscription to dial."
    }
}
