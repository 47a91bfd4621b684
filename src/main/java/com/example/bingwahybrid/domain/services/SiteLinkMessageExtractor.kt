/*
 * Parses a confirmation SMS into a SiteLinkMessage by matching fixed regex patterns for the code,
 * phone numbers, amount and timestamp. The code, sender phone and amount are required, and each
 * throws an exception when absent. The recipient phone falls back to the sender phone, and a
 * missing or unparseable timestamp falls back to the current time.
 */
package com.example.bingwahybrid.domain.services

import com.example.bingwahybrid.domain.model.SmsMessage
import com.example.bingwahybrid.domain.services.interfaces.MessageExtractor
import com.example.bingwahybrid.domain.sitelink.model.SiteLinkMessage
import java.text.SimpleDateFormat
import java.util.Locale

class SiteLinkMessageExtractor : MessageExtractor {

    override fun extractDetails(message: String): SmsMessage {
        val mpesaCodePattern = Regex("BHSL\\s+([A-Z0-9]+)\\s+Confirmed")
        val fromPhonePattern = Regex("from\\s+(\\d+)")
        val forPhonePattern = Regex("for\\s+(\\d+)")
        val amountPattern = Regex("Ksh([\\d,]+\\.\\d{2})")
        val dateTimePattern = Regex("on (\\d{2}/\\d{2}/\\d{2}) at (\\d{1,2}:\\d{2}) (AM|PM)")

        val mpesaCode = mpesaCodePattern.find(message)?.groupValues?.get(1)
            ?: throw Exception("Invalid M-Pesa Code")
        val fromPhone = fromPhonePattern.find(message)?.groupValues?.get(1)
            ?: throw Exception("Invalid phone number")
        val forPhone = forPhonePattern.find(message)?.groupValues?.get(1) ?: fromPhone
        // Commas are stripped and the decimals are truncated, so "Ksh1,250.75" becomes 1250.
        val amount = amountPattern.find(message)?.groupValues?.get(1)?.replace(",", "")?.toDouble()?.toInt()
            ?: throw Exception("Invalid amount")

        val dateTime = dateTimePattern.find(message)?.destructured?.let { (date, time, period) ->
            parseDateTime(date, time, period)
        } ?: System.currentTimeMillis()

        return SiteLinkMessage(mpesaCode, forPhone, forPhone, amount, message, dateTime)
    }

    private fun parseDateTime(date: String, time: String, period: String): Long {
        // The message's AM/PM markers are English whatever the device locale.
        val format = SimpleDateFormat("dd/MM/yy hh:mm a", Locale.ENGLISH)
        return try {
            // The fields are read day first, so "05/03/24 2:30 PM" is the 5th of March at 14:30 in
            // the default time zone.
            format.parse("$date $time $period")?.time ?: System.currentTimeMillis()
        } catch (e: Exception) {
            System.currentTimeMillis()
        }
    }
}
