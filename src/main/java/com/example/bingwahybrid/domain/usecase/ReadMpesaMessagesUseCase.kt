/*
 * Reads recent M-PESA messages back from the SMS inbox through the content resolver, newest first.
 * It maps each message's subscription id to a SIM slot. A refused permission gives an empty list
 * or a -1 slot instead of a throw.
 */
package com.example.bingwahybrid.domain.usecase

import android.content.Context
import android.net.Uri
import android.provider.Telephony
import android.telephony.SubscriptionManager
import android.util.Log
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** A message read back from the SMS inbox; simSlot is -1 when the SIM is not known. */
data class InboxMessage(val message: String, val sender: String, val simSlot: Int)

class ReadMpesaMessagesUseCase @Inject constructor(
    @ApplicationContext private val context: Context
) {
    /** The [count] most recent messages from M-PESA in the inbox, newest first. */
    operator fun invoke(count: Int): List<InboxMessage> {
        val messages = mutableListOf<InboxMessage>()
        try {
            // The projection fixes the column indexes read below: 0 is the address, 1 the body and
            // 2 the subscription id.
            context.contentResolver.query(
                Uri.parse("content://sms/inbox"),
                arrayOf(Telephony.Sms.ADDRESS, Telephony.Sms.BODY, Telephony.Sms.SUBSCRIPTION_ID),
                "${Telephony.Sms.ADDRESS} = ?",
                arrayOf(MPESA_SENDER),
                "${Telephony.Sms.DATE} DESC"
            )?.use { cursor ->
                while (messages.size < count && cursor.moveToNext()) {
                    // The loop stops at count rows even when more match, so a count of 0 or less
                    // returns an empty list.
                    messages.add(
                        InboxMessage(
                            message = cursor.getString(1),
                            sender = cursor.getString(0),
                            simSlot = if (cursor.isNull(2)) -1 else simSlotOf(cursor.getInt(2))
                        )
                    )
                }
            }
        } catch (e: SecurityException) {
            // When the query itself is refused, the list returned is empty.
            Log.e("ReadMpesaMessagesUseCase", "No permission to read the SMS inbox", e)
        }
        return messages
    }

    /**
     * Maps a subscription id to its slot; an inactive subscription, a missing service or a refused
     * permission gives -1.
     */
    private fun simSlotOf(subscriptionId: Int): Int = try {
        context.getSystemService(SubscriptionManager::class.java)
            ?.getActiveSubscriptionInfo(subscriptionId)?.simSlotIndex ?: -1
    } catch (e: SecurityException) {
        -1
    }

    companion object {
        /**
         * SmsProcessor also uses this to recognise M-PESA as a sender.
         */
        const val MPESA_SENDER = "MPESA"
    }
}
