/*
 * Runs a foreground service that holds the portal socket open. onCreate registers a low-importance
 * notification channel. Each start posts the notification on that channel and asks SocketService
 * to connect, and destruction disconnects. START_STICKY asks the system to recreate the service
 * after it is killed, which runs onStartCommand, and so the connect call, again.
 */
package com.example.bingwahybrid.domain.services.socket

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.example.bingwahybrid.R
import com.example.bingwahybrid.domain.services.SocketService
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

private const val CHANNEL_ID = "BINGWA_HYBRID_SOCKET_SERVICE"

private const val NOTIFICATION_ID = 3

/** Keeps the portal socket connected while the app runs. */
@AndroidEntryPoint(Service::class)
class SocketForegroundService : Hilt_SocketForegroundService() {

    @Inject
    lateinit var socketService: SocketService

    /**
     * Binding is not supported; the service is only started.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        val channel = NotificationChannel(
            CHANNEL_ID,
            "Bingwa Hybrid Portal Connection",
            NotificationManager.IMPORTANCE_LOW,
        )
        getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle("Hybrid Connect")
            .setContentText("Connected to the portal")
            .setSmallIcon(R.drawable.logo)
            .build()
        // Runs on every start; a repeated start reposts the notification under the same id instead
        // of adding another.
        startForeground(NOTIFICATION_ID, notification)
        // Returns early when the socket is already connected or connecting.
        socketService.connect()
        return START_STICKY
    }

    override fun onDestroy() {
        // The socket lives only as long as this service.
        socketService.disconnect()
        super.onDestroy()
    }
}
