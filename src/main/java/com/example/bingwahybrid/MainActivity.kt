/*
 * Launch activity. Once its fields are injected, it starts the app-state watcher and the socket
 * foreground service, then renders the navigation graph inside the app theme. Both starts run on
 * every onCreate, including when a configuration change recreates the activity.
 */
package com.example.bingwahybrid

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.content.ContextCompat
import com.example.bingwahybrid.domain.app_lifecycle.AppLifecycleManager
import com.example.bingwahybrid.domain.repository.AccessibilityRepository
import com.example.bingwahybrid.domain.repository.SettingsRepository
import com.example.bingwahybrid.domain.services.socket.SocketForegroundService
import com.example.bingwahybrid.presentation.navigation.NavGraph2
import com.example.bingwahybrid.presentation.theme.BingwaHybridTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var settingsRepository: SettingsRepository

    @Inject
    lateinit var accessibilityRepository: AccessibilityRepository

    @Inject
    lateinit var appLifecycleManager: AppLifecycleManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // This call must stay first. Field injection happens during super.onCreate, and reading a
        // lateinit field before then throws.
        super.onCreate(savedInstanceState)
        // Starts and stops the SMS and dialer services as the app state changes.
        appLifecycleManager.start()
        // Keeps the portal socket connected while the app runs.
        ContextCompat.startForegroundService(this, Intent(this, SocketForegroundService::class.java))
        setContent { BingwaHybridTheme { NavGraph2() } }
    }
}
