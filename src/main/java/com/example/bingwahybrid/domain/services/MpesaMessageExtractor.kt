/*
 * Reads a received-money M-PESA confirmation into an SmsMessage using regular expressions. The
 * code, sender and amount are required, and a missing one throws. The date and time fall back to
 * the current moment. The sender match is the only overridable step, so a subclass with a
 * different "from" layout reuses the rest.
 */
package com.example.bingwahybrid.domain.services

import com.example.bingwahybrid.domain.model.SmsMessage
import com.example.bingwahybrid.domain.services.interfaces.MessageExtractor
import java.text.SimpleDateFormat
import java.util.Locale

/** "<CODE> Confirmed.You have received Ksh50.00 from JOHN DOE 0712345678 on 16/12/26 at 9:05 PM ..." */
open class MpesaMessageExtractor : MessageExtractor {

    /** The payer's name and phone number. */
    protected open fun sender(message: String): Pair<String, String>? =
        Regex("from\\s+(.+?)\\s+(\\d{9,12})\\s+on").find(message)?.destructured?.let { (name, phone) -> name to phone }

    override fun extractDetails(message: String): SmsMessage {
        // The code must open the message, after any leading whitespace, as uppercase letters or
        // digits followed by whitespace and "Confirmed".
        val mpesaCodePattern = Regex("^\\s*([A-Z0-9]+)\\s+Confirmed")
        val amountPattern = Regex("Ksh([\\d,]+\\.\\d{2})")
        val dateTimePattern = Regex("on (\\d{1,2}/\\d{1,2}/\\d{2}) at (\\d{1,2}:\\d{2}) (AM|PM)")

        val mpesaCode = mpesaCodePattern.find(message)?.groupValues?.get(1)
            ?: throw Exception("Invalid M-Pesa Code")
        val (name, phone) = sender(message)
            ?: throw Exception("Invalid phone number")
        // "Ksh1,250.75" gives "1,250.75", then "1250.75", 1250.75 and 1250, so the cents are cut
        // off rather than rounded.
        val amount = amountPattern.find(message)?.groupValues?.get(1)?.replace(",", "")?.toDouble()?.toInt()
            ?: throw Exception("Invalid amount")

        // A missing date or time is not an error; the time of processing is used instead.
        val dateTime = dateTimePattern.find(message)?.destructured?.let { (date, time, period) ->
            parseDateTime(date, time, period)
        } ?: System.currentTimeMillis()

        return SmsMessage(mpesaCode, phone, name, amount, message, dateTime)
    }

    private fun parseDateTime(date: String, time: String, period: String): Long {
        // The fixed English locale lets "AM" and "PM" parse whatever the device language is; the
        // result is read in the device's default time zone.
        val format = SimpleDateFormat("dd/MM/yy hh:mm a", Locale.ENGLISH)
        return try {
            format.parse("$date $time $period")?.time ?: System.currentTimeMillis()
        } catch (e: Exception) {
            System.currentTimeMillis()
        }
    }
}
