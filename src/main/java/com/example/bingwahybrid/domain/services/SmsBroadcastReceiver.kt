package com.example.bingwahybrid.domain.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.provider.Telephony
import androidx.core.content.ContextCompat
import dagger.hilt.android.AndroidEntryPoint

/** Hands each incoming SMS, its parts joined, to SmsProcessingService with its sender and SIM slot. */
@AndroidEntryPoint(BroadcastReceiver::class)
class SmsBroadcastReceiver : Hilt_SmsBroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        if (intent.action != Telephony.Sms.Intents.SMS_RECEIVED_ACTION) return

        val parts = Telephony.Sms.Intents.getMessagesFromIntent(intent)
        if (parts.isNullOrEmpty()) return
        val message = parts.joinToString("") { it.messageBody.orEmpty() }
        val sender = parts.first().originatingAddress.orEmpty()
        // Slot index as the platform sends it; some devices use "slot" or "simSlot" instead.
        val simSlot = intent.getIntExtra(
            "android.telephony.extra.SLOT_INDEX",
            intent.getIntExtra("slot", intent.getIntExtra("simSlot", -1))
        )

        val serviceIntent = Intent(context, SmsProcessingService::class.java)
            .putExtra("message", message)
            .putExtra("sender", sender)
            .putExtra("simSlot", simSlot)
        ContextCompat.startForegroundService(context, serviceIntent)
    }
}
