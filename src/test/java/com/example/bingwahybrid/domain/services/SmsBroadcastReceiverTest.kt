/*
 * Builds SMS-DELIVER PDUs by hand and broadcasts two of them as one received SMS. The test then
 * checks that the receiver joins the parts and starts SmsProcessingService with the body, sender
 * and SIM slot.
 */
package com.example.bingwahybrid.domain.services

import android.app.Application
import android.content.Intent
import android.provider.Telephony
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SmsBroadcastReceiverTest {

    /** GSM 7-bit packing of [text] (ASCII letters, digits and the punctuation the messages use). */
    private fun gsm7(text: String): ByteArray {
        // Each character takes 7 bits, rounded up to whole bytes. For example, 5 characters are 35
        // bits, so (35 + 7) / 8 = 5 bytes.
        val out = ByteArray((text.length * 7 + 7) / 8)
        text.forEachIndexed { i, c ->
            val bit = i * 7
            // Each character's code is written as-is as its septet, starting at bit i * 7. Bits
            // shifted past the byte are lost in toByte and handled by the next line.
            out[bit / 8] = (out[bit / 8].toInt() or (c.code shl (bit % 8))).toByte()
            // A septet starting at bit offset 0 or 1 fits in its byte. From offset 2 on, its high
            // bits spill into the next byte. The second character, for example, starts at bit 7
            // and puts its top 6 bits in byte 1.
            if (bit % 8 > 1) out[bit / 8 + 1] = (out[bit / 8 + 1].toInt() or (c.code shr (8 - bit % 8))).toByte()
        }
        return out
    }

    /** An SMS-DELIVER PDU: no SMSC, alphanumeric sender, GSM 7-bit body, fixed time stamp. */
    private fun deliverPdu(sender: String, body: String): ByteArray =
        byteArrayOf(0x00, 0x04, ((sender.length * 7 + 3) / 4).toByte(), 0xD0.toByte()) + gsm7(sender) +
            byteArrayOf(0x00, 0x00, 0x62, 0x21, 0x61, 0x12, 0x50, 0x00, 0x00, body.length.toByte()) + gsm7(body)

    @Test
    fun multipartPaymentSmsStartsTheProcessingService() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val first = "SLK4H7XYZ1 Confirmed.You have received Ksh50.00 from JOHN DOE 0712345678 "
        val second = "on 16/12/26 at 9:05 PM New M-PESA balance is Ksh1,000.00."
        val sms = Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
            .putExtra("pdus", arrayOf<Any>(deliverPdu("MPESA", first), deliverPdu("MPESA", second)))
            .putExtra("format", "3gpp")
            .putExtra("android.telephony.extra.SLOT_INDEX", 1)

        app.sendBroadcast(sms)
        // Idling the main looper delivers the broadcast before the started service is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        val started = shadowOf(app).nextStartedService
        assertEquals(SmsProcessingService::class.java.name, started.component?.className)
        // The two bodies arrive as one message, in PDU order.
        assertEquals(first + second, started.getStringExtra("message"))
        assertEquals("MPESA", started.getStringExtra("sender"))
        assertEquals(1, started.getIntExtra("simSlot", -1))
    }
}
