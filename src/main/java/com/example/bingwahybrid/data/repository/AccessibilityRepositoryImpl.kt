/*
 * Tells whether the app's own USSD accessibility service is switched on by reading the system's
 * secure list of enabled accessibility services. When the setting is absent, the answer is false.
 */
package com.example.bingwahybrid.data.repository

import android.content.Context
import android.provider.Settings
import com.example.bingwahybrid.domain.engine.advanced.UssdAccessibilityService
import com.example.bingwahybrid.domain.repository.AccessibilityRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class AccessibilityRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : AccessibilityRepository {
    override fun isAccessibilityServiceEnabled(): Boolean {
        val enabled = Settings.Secure.getString(context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES) ?: return false
        val service = "${context.packageName}/${UssdAccessibilityService::class.java.name}"
        // The setting holds colon-separated package/class entries, so a match must equal one whole
        // entry, and case is ignored.
        return enabled.split(':').any { it.equals(service, ignoreCase = true) }
    }
}
