package com.example.bingwahybrid.stubs

import android.os.Handler
import android.telephony.TelephonyManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowTelephonyManager
import java.time.LocalDate

/**
 * Stand-in for the mobile network's USSD service, which a test machine does not have: the
 * TelephonyManager.sendUssdRequest that UssdDialingHandler calls is answered by [UssdNetwork]
 * the way a network answers a bundle purchase. Tests add it with @Config(shadows = [...]).
 */
@Implements(TelephonyManager::class)
class ShadowUssdNetwork : ShadowTelephonyManager() {

    /** Every subscription reaches the same network. */
    @Implementation
    override fun createForSubscriptionId(subId: Int): TelephonyManager? =
        super.createForSubscriptionId(subId) ?: RuntimeEnvironment.getApplication().getSystemService(TelephonyManager::class.java)

    @Implementation
    protected fun sendUssdRequest(ussdRequest: String, callback: TelephonyManager.UssdResponseCallback, handler: Handler) {
        val telephonyManager = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager::class.java)
        val reply = UssdNetwork.answer(ussdRequest) ?: return
        handler.post {
            if (reply.delivered) callback.onReceiveUssdResponse(telephonyManager, ussdRequest, reply.text)
            else callback.onReceiveUssdResponseFailed(telephonyManager, ussdRequest, TelephonyManager.USSD_RETURN_FAILURE)
        }
    }
}

/**
 * The network side: a code is "*" separated digits ending in "#"; a bundle request names the
 * customer's ten-digit number, and one number gets each bundle once a day.
 */
object UssdNetwork {
    class Reply(val delivered: Boolean, val text: String)

    /** Off: every request gets the network's "service unavailable" reply. */
    @Volatile
    var serviceAvailable = true

    /** Off: requests go unanswered, as when the network drops the session. */
    @Volatile
    var answering = true

    private val purchases = mutableSetOf<String>()

    @Synchronized
    fun reset() {
        purchases.clear()
        serviceAvailable = true
        answering = true
    }

    @Synchronized
    fun answer(request: String): Reply? {
        if (!answering) return null
        if (!Regex("""\*\d+(\*\d+)*#""").matches(request)) return Reply(false, "Connection problem or invalid MMI code.")
        if (!serviceAvailable) return Reply(true, "The service is currently unavailable.")
        val msisdn = request.trim('*', '#').split('*').firstOrNull { Regex("""0[17]\d{8}""").matches(it) }
            ?: return Reply(true, "Invalid phone number.")
        val bundle = request.replace(msisdn, "N")
        if (!purchases.add("${LocalDate.now()}|$bundle|$msisdn")) {
            return Reply(true, "Sorry, $msisdn has already been recommended this offer today.")
        }
        return Reply(true, "You have successfully recommended the offer to $msisdn.")
    }
}
