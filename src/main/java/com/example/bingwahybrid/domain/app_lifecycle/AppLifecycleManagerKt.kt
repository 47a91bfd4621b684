@file:JvmName("AppLifecycleManagerKt")

package com.example.bingwahybrid.domain.app_lifecycle

/**
 * Log tag for this package, visible only within this file.
 */
private const val TAG = "AppLifecycleManager"
