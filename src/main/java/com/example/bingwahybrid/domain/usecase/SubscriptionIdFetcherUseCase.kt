package com.example.bingwahybrid.domain.usecase

import android.annotation.SuppressLint
import android.content.Context
import android.telephony.SubscriptionManager
import com.example.bingwahybrid.domain.enums.AppSetting
import com.example.bingwahybrid.domain.repository.SettingsRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Picks the SIM for dialing and for SMS from the settings: SIM 1 (slot 0) when its setting is
 * true, else SIM 2 (slot 1); the default subscription when that slot has no active SIM.
 */
class SubscriptionIdFetcherUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
    private val settingsRepository: SettingsRepository
) {
    suspend fun getUssdSimSubscriptionId(): Int =
        subscriptionIdForSlot(if (settingsRepository.getSetting(AppSetting.DIAL_USSD_VIA_SIM_1).toBoolean()) 0 else 1)

    suspend fun getSmsSimSubscriptionId(): Int =
        subscriptionIdForSlot(if (settingsRepository.getSetting(AppSetting.SEND_SMS_VIA_SIM_1).toBoolean()) 0 else 1)

    @SuppressLint("MissingPermission")
    private fun subscriptionIdForSlot(slot: Int): Int {
        val manager = context.getSystemService(SubscriptionManager::class.java)
        val info = try {
            manager?.getActiveSubscriptionInfoForSimSlotIndex(slot)
        } catch (e: SecurityException) {
            null
        }
        return info?.subscriptionId ?: SubscriptionManager.getDefaultSubscriptionId()
    }
}
