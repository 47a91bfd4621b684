/*
 * Runs an Android foreground service that drains the transaction queue one item at a time on a
 * background coroutine. onCreate starts a single loop. Each pass peeks at the head and waits while
 * the queue is empty, or while a non-quick-dial item needs the app to be running. It then polls
 * the item and runs the pipeline under a per-offer timeout. A timeout goes to the timeout chain,
 * and a thrown exception goes to the failure chain as a FAILED copy, while the notification
 * switches between "Processing" and a one-time "StandBy Mode" banner.
 */
package com.example.bingwahybrid.domain.engine

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.example.bingwahybrid.R
import com.example.bingwahybrid.domain.engine.pipeline.TransactionPipeline
import com.example.bingwahybrid.domain.engine.pipeline.chains.FailureChain
import com.example.bingwahybrid.domain.engine.pipeline.chains.TimeoutChain
import com.example.bingwahybrid.domain.enums.AppState
import com.example.bingwahybrid.domain.enums.TransactionStatus
import com.example.bingwahybrid.domain.enums.TransactionType
import com.example.bingwahybrid.domain.repository.TransactionRepository
import com.example.bingwahybrid.domain.services.interfaces.AppControl
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.sync.Mutex

private const val CHANNEL_ID = "BINGWA_HYBRID_DIALER_SERVICE"

private const val NOTIFICATION_ID = 2

@AndroidEntryPoint(Service::class)
class UssdDialerService : Hilt_UssdDialerService() {
    companion object {
        /**
         * Marked volatile so other threads reading this flag see the value set in onCreate and
         * cleared in onDestroy.
         */
        @Volatile
        var isRunning = false
    }

    /*
           Repositories
        */
    @Inject
    lateinit var transactionRepository: TransactionRepository

    /*
        Controllers
     */
    @Inject
    lateinit var appControl: AppControl

    /*
        Use cases
     */
    @Inject
    lateinit var transactionPipeline: TransactionPipeline

    @Inject
    lateinit var failureChain: FailureChain

    @Inject
    lateinit var timeoutChain: TimeoutChain

    /**
     * SupervisorJob keeps one failing child from cancelling the whole scope. The scope is
     * cancelled in onDestroy, which stops the queue loop at its next delay or isActive check.
     */
    private val serviceScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val mutex = Mutex()
    /**
     * Guards processQueue so that only one loop is launched per service instance. onDestroy resets
     * it.
     */
    private var isProcessingQueue = false
    private var hasShownStandByMode = false
    /**
     * Stays null until the first transaction finishes. Until then, the StandBy banner falls back
     * to the current time.
     */
    private var lastProcessedTransactionTime: Long? = null

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Every start command re-posts the foreground notification. START_STICKY asks the system
        // to recreate the service after it is killed.
        showNotification("Processing", "Processing transaction")
        return START_STICKY
    }

    override fun onCreate() {
        super.onCreate()
        isRunning = true
        createNotificationChannel()
        processQueue()
    }

    private fun createNotificationChannel() {
        val channel = NotificationChannel(
            CHANNEL_ID,
            "Bingwa Hybrid Dialer Service",
            NotificationManager.IMPORTANCE_DEFAULT,
        ).apply {
            enableVibration(false)
            setSound(null, null)
            enableLights(false)
        }
        val notificationManager = getSystemService(NotificationManager::class.java)
        notificationManager?.createNotificationChannel(channel)
    }

    private fun showNotification(title: String, content: String, time: Long? = null) {
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle(title)
            .setContentText(content)
            .setWhen(time ?: System.currentTimeMillis())
            .setShowWhen(true)
            .setSmallIcon(R.drawable.logo)
            .build()


        startForeground(NOTIFICATION_ID, notification)
    }

    private fun processQueue() {
        // A second call while a loop is active returns without launching another.
        if (isProcessingQueue) return
        isProcessingQueue = true

        serviceScope.launch {
            val queue = transactionRepository.getTransactionQueue()
            while (isActive) {
                // Check if there's a transaction at the head of the queue
                val transactionHead = queue.peek()
                if (transactionHead == null) {
                    if (!hasShownStandByMode) {
                        showNotification(
                            "StandBy Mode",
                            "All transactions have been processed",
                            lastProcessedTransactionTime
                        )
                        hasShownStandByMode = true
                    }
                    // An empty queue is re-checked every 900 ms.
                    delay(900) // Wait before checking again
                    continue
                }

                // If the head is not a quick dial, check if the app is running
                if (transactionHead.type != TransactionType.QUICK_DIAL) {
                    // For example, a non-QUICK_DIAL head while the app is not running is
                    // re-checked every 1,000 ms and is not removed; QUICK_DIAL items skip this
                    // check.
                    if (appControl.appState.value == AppState.STATE_RUNNING) {
                        // The app is running; continue to the poll() call
                    } else {
                        delay(1_000)
                        continue // Check again later to see if the app starts running
                    }
                }

                // Now safe to remove the item since conditions have been met
                val transaction = queue.poll() ?: continue
                hasShownStandByMode = false
                withContext(Dispatchers.IO) {
                    try {
                        // The mutex serializes pipeline runs; the finally block unlocks it only if
                        // it is still held.
                        mutex.lock()
                        // Set banner to processing
                        showNotification("Processing", "Processing transaction")

                        // For example, a transaction with no offer, or an offer without a timeout,
                        // gets 40,000 ms.
                        val timeout = transaction.offer?.ussdTimeoutMillis ?: 40_000L

                        // When the timeout expires, withTimeoutOrNull cancels the pipeline and
                        // yields null, which routes the transaction to timeoutChain.
                        val result = withTimeoutOrNull(timeout) {
                            transactionPipeline.execute(transaction)
                        }

                        if (result == null) {
                            timeoutChain.proceed(transaction)
                        }
                    } catch (e: Exception) {
                        // Handle unexpected exceptions
                        failureChain.proceed(
                            transaction.copy(
                                status = TransactionStatus.FAILED,
                                responseMessage = "Unexpected error: ${e.message}"
                            )
                        )
                    } finally {
                        // Release the lock and record when processing finished
                        if (mutex.isLocked) mutex.unlock()
                        // Set after every attempt, whether it succeeded, timed out or failed, and
                        // used as the timestamp of the next StandBy banner.
                        lastProcessedTransactionTime = System.currentTimeMillis()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope ends the loop; clearing the flags lets a later onCreate start a
        // fresh loop.
        serviceScope.cancel()
        isRunning = false
        isProcessingQueue = false
    }
}
