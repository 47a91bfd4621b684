/*
 * Reads whether the device's airplane mode is currently switched on.
 */
package com.example.bingwahybrid.domain.repository

interface DeviceSettingsRepository {
    fun isAirplaneModeOn(): Boolean
}
