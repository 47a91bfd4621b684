/*
 * Sends a text message from the SIM used for SMS, once the runtime permissions are granted. invoke
 * checks the permissions, asks SubscriptionIdFetcherUseCase for a subscription id, and gets an
 * SmsManager for that id through getSmsManager. It then sends the message as one or more parts. A
 * missing permission or any failure is only logged and never rethrown, so callers get no sign that
 * sending failed.
 */
package com.example.bingwahybrid.domain.usecase

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.SmsManager
import android.util.Log
import androidx.core.content.ContextCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class SendSmsUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
    private val subscriptionIdFetcherUseCase: SubscriptionIdFetcherUseCase
){
    suspend operator fun invoke(receiverPhone: String, message: String) {
        // If either permission is missing, the call returns quietly: nothing is sent and nothing
        // is thrown.
        if (!hasSmsPermissions()) {
            Log.e("SendSmsUseCase", "Missing SMS permissions. Cannot send message.")
            return
        }
        try {
            // The id is fetched inside the try, so an exception from the fetcher is logged here
            // instead of reaching the caller.
            val subscriptionId = subscriptionIdFetcherUseCase.getSmsSimSubscriptionId()

            val smsManager = getSmsManager(subscriptionId)
                ?: throw Exception("Could not get SMS Manger instance")

            // A message that fits one SMS (160 GSM characters, or 70 when it needs Unicode) goes
            // as a single message; a longer one is split by divideMessage.
            val messageParts = smsManager.divideMessage(message)
            // A GSM message of 200 characters is longer than 160, so it comes back in more than
            // one part and takes the multipart branch.
            if (messageParts.size > 1){
                // A null service-centre address uses the default SMSC, and the null intents mean
                // no sent or delivery callbacks are requested.
                smsManager.sendMultipartTextMessage(
                    receiverPhone,
                    null,
                    messageParts,
                    null,
                    null
                )
                Log.d("SendSmsUseCase", "Sent multipart message to $receiverPhone")
            }else{
                smsManager.sendTextMessage(
                    receiverPhone,
                    null,
                    message,
                    null,
                    null
                )
                Log.d("SendSmsUseCase", "Sent message to $receiverPhone")
            }

        }catch (e: Exception){
            Log.e("SendSmsUseCase", "Failed to send SMS: ${e.message}")
        }
    }

    // Helper method to get or create the SmsManager instance
    private fun getSmsManager(subscriptionId: Int): SmsManager? {
        return try {
            // On Android 12 (API 31) and later the static factory is used, and on API 28 to 30 the
            // default manager is derived for the subscription. Below that, the subscription id is
            // ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                SmsManager.getSmsManagerForSubscriptionId(subscriptionId)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                @Suppress("DEPRECATION")
                SmsManager.getDefault().createForSubscriptionId(subscriptionId)
            } else {
                SmsManager.getDefault()
            }
        } catch (e: Exception) {
            Log.e("SendSmsUseCase", "Error getting SmsManager: ${e.message}")
            // A null result makes invoke throw, and invoke's own catch then logs it.
            null
        }
    }

    private fun hasSmsPermissions(): Boolean {
        val sendSmsStatus = ContextCompat.checkSelfPermission(context, Manifest.permission.SEND_SMS)
        val phoneStateStatus = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)

        return sendSmsStatus == PackageManager.PERMISSION_GRANTED && phoneStateStatus == PackageManager.PERMISSION_GRANTED
    }
}
