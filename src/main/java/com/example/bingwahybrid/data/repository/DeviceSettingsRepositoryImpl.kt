/*
 * Reads the global airplane-mode setting: a missing setting counts as off, and any non-zero value
 * counts as on.
 */
package com.example.bingwahybrid.data.repository

import android.content.Context
import android.provider.Settings
import com.example.bingwahybrid.domain.repository.DeviceSettingsRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class DeviceSettingsRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : DeviceSettingsRepository {
    override fun isAirplaneModeOn(): Boolean =
        Settings.Global.getInt(context.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0
}
