/*
 * Runs as a foreground service that feeds text to SmsProcessor.processMessage on IO coroutines
 * from two sources: start intents carrying an SMS, and callbacks registered on SocketService for
 * plain and SiteLink messages. onCreate registers those callbacks and starts a main-thread loop
 * that replaces the foreground notification with a rotating tagline every three minutes. After
 * each incoming SMS, a batch of stored M-Pesa messages is also processed, and the batch size grows
 * from 1 to 10. Other code can read isRunning to check whether the service is alive.
 */
package com.example.bingwahybrid.domain.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log

import androidx.core.app.NotificationCompat

import com.example.bingwahybrid.MainActivity
import com.example.bingwahybrid.R
import com.example.bingwahybrid.domain.usecase.ExtractMessageDetailsUseCase
import com.example.bingwahybrid.domain.usecase.ReadMpesaMessagesUseCase

import dagger.hilt.android.AndroidEntryPoint

import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint(Service::class)
class SmsProcessingService : Hilt_SmsProcessingService() {

    companion object {
        @Volatile
        var isRunning = false
        /**
         * This id is shared by createNotificationChannel and every showNotification call, so the
         * channel must exist before the first notification.
         */
        const val CHANNEL_ID = "BingwaHybridServiceChannel"
    }


    @Inject
    lateinit var readMpesaMessagesUseCase: ReadMpesaMessagesUseCase

    /**
     * Every processing coroutine runs on the IO dispatcher, which keeps message reading and
     * processing off the main thread.
     */
    private val serviceScope = CoroutineScope(Dispatchers.IO )

    @Inject
    lateinit var  smsProcessor: SmsProcessor

    @Inject
    lateinit var socketService: SocketService

    @Inject
    lateinit var extractMessageDetailsUseCase: ExtractMessageDetailsUseCase

    /**
     * This index grows without bound and only the modulo in the runnable keeps it in range.
     */
    private var messageIndex = 0
    private val notificationList = listOf(
        "You bring the connection. We power the platform.",
        "You move the bundles. We move with you.",
        "Where others see airtime, you see opportunity.",
        "You're not just in the game—you're setting the pace.",
        "Your sales. Your network. Your momentum.",
        "Built for the bold. Powered by Bingwa Sokoni.",
        "You keep the market moving. We keep it seamless.",
        "Every bundle tells a story—and yours is premium.",
        "Connected. Consistent. In control.",
        "This isn't side hustle energy. This is leadership."
    )
    // 3 minutes in milliseconds
    private  val appRunningNotificationDelay = 3 * 60 * 1000L

    // Add state for number of messages to read
    private var messagesToRead = 1 // Start with 1 message
    /**
     * Because messagesToRead grows by one per SMS intent, after nine such intents it stays at 10.
     */
    private val maxMessagesToRead = 10

    private val handler = Handler(Looper.getMainLooper())
    /**
     * The runnable reposts itself after each run, forming a loop that lasts until onDestroy
     * removes it.
     */
    private val notificationRunnable = object : Runnable {
        override fun run() {
            // For example, a messageIndex of 12 gives 12 % 10 = 2, which selects the third
            // tagline.
            val message = notificationList[messageIndex % notificationList.size]
            showNotification("Bingwa Hybrid", message)
            messageIndex++
            handler.postDelayed(this, appRunningNotificationDelay)
        }
    }

    override fun onCreate() {
        super.onCreate()
        isRunning = true
        // The batch size starts at 1 each time the service is created, so the first SMS intent
        // also reads one stored message.
        messagesToRead = 1 // Reset to 1 on service start
        createNotificationChannel()
        showNotification("Bingwa Hybrid", "Bingwa Hybrid is ON!")
        processWebsocketMessages()
        processSiteLinkMessages()
        // The first tagline runs once the main thread is free, so the "is ON!" text is soon
        // replaced.
        handler.post(notificationRunnable)

    }

    /**
     * Every start command first refreshes the foreground notification, even when it carries no
     * message.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        showNotification("Waiting","Waiting for new sms")
        if (intent != null) {
            val message = intent.getStringExtra("message")
            if (message != null) {
                val sender = intent.getStringExtra("sender") ?: ""
                // The SIM slot is -1 when the intent has no simSlot extra, and the sender falls
                // back to an empty string.
                val simSlot = intent.getIntExtra("simSlot", -1)

                serviceScope.launch {
                    smsProcessor.processMessage(message, sender, simSlot)

                    // Also process the most recent stored M-Pesa messages
                    val mpesaMessages = readMpesaMessagesUseCase.invoke(messagesToRead)

                    mpesaMessages.forEach {
                        smsProcessor.processMessage(it.message, it.sender, it.simSlot)
                    }
                    // Increment number of messages to read up to a maximum of 10
                    if (messagesToRead < maxMessagesToRead) {
                        messagesToRead += 1

                        Log.d("SmsProcessingService", "Increased messages to read to: $messagesToRead")
                    }
                }

            }
        }


        // START_STICKY makes the system recreate the service after it is killed, passing a null
        // intent that the check above skips.
        return START_STICKY
    }

    /**
     * Each call replaces the single foreground notification, id 1, instead of adding a new one.
     */
    private fun showNotification(title: String, text: String) {
        val notificationIntent = Intent(this, MainActivity::class.java)
        notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // Request code 0 with FLAG_UPDATE_CURRENT means every call reuses one PendingIntent that
        // opens MainActivity in a fresh task.
        val pendingIntent = PendingIntent.getActivity(
            this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle(title)
            .setContentText(text)
            .setSmallIcon(R.drawable.logo)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .build()

        startForeground(1, notification)
    }

    /**
     * Binding is not supported, so clients can only start this service.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        super.onDestroy()
        isRunning = false
        // Removing the callback stops the tagline loop, so no further notifications are posted
        // after destruction.
        handler.removeCallbacks(notificationRunnable)
        messagesToRead = 1 // Reset to 1 on service stop
    }

    /**
     * Creating a channel whose id already exists keeps the existing channel, so calling this on
     * each onCreate is harmless.
     */
    private fun createNotificationChannel() {
        val channel = NotificationChannel(
            CHANNEL_ID,
            "Bingwa Hybrid SMS Listening Service",
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            setShowBadge(true)
            enableLights(true)
            enableVibration(false)
            setSound(null, null) // disables sound
        }
        val manager = getSystemService(NotificationManager::class.java)
        manager?.createNotificationChannel(channel)
    }

    private fun processWebsocketMessages(){

        serviceScope.launch {
            try {
                // Each socket message is processed in its own coroutine with the fixed sender
                // "HybridConnect" and SIM slot 1.
                socketService.setOnNewMessageListener { message ->
                    serviceScope.launch {
                        smsProcessor.processMessage(message, "HybridConnect", 1)
                    }
                }
            }catch (e:Exception){
                Log.e("SmsProcessingService", "processWebsocketMessages",e)
            }
        }
    }


    private fun processSiteLinkMessages() {
        serviceScope.launch {
            try {
                // UUID.fromString throws if transactionId is not a valid UUID string; the inner
                // catch logs that, and extraction errors, without stopping later messages.
                socketService.setOnNewSiteLinkMessageListener { transactionId, message ->
                    serviceScope.launch {
                        try {
                            val messageDetails = extractMessageDetailsUseCase.invoke(message)
                            smsProcessor.processMessage(
                                messageDetails.message,
                                "SiteLink",
                                1,
                                UUID.fromString(transactionId)
                            )
                        } catch (e: Exception) {
                            Log.e("SmsProcessingService", "Error processing SiteLink message: $e")
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e("SmsProcessingService", "processSiteLinkMessages", e)
            }
        }
    }


}
