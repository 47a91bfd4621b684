/*
 * Checks SiteLinkMessageExtractor on a BHSL confirmation. It reads the code, phone, amount and
 * time, and throws when the amount is missing.
 */
package com.example.bingwahybrid.domain.services

import com.example.bingwahybrid.domain.sitelink.model.SiteLinkMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Locale

class SiteLinkMessageExtractorTest {

    @Test
    fun readsCodePhoneAmountAndTime() {
        val text = "BHSL SLK4H7XYZ1 Confirmed. Ksh1,250.75 from 0711000222 for 0722333444 on 16/12/26 at 9:05 PM"
        val details = SiteLinkMessageExtractor().extractDetails(text)
        assertTrue(details is SiteLinkMessage)
        assertEquals("SLK4H7XYZ1", details.mpesaCode)
        // The phone is the number after "for", not the payer after "from".
        assertEquals("0722333444", details.phone)
        // Ksh1,250.75 becomes 1250: the comma is dropped and the cents are cut off.
        assertEquals(1250, details.amount)
        assertEquals(SimpleDateFormat("dd/MM/yy hh:mm a", Locale.getDefault()).parse("16/12/26 9:05 PM")!!.time, details.time)
    }

    @Test(expected = Exception::class)
    fun messageWithoutAmountIsRejected() {
        SiteLinkMessageExtractor().extractDetails("BHSL SLK4H7XYZ1 Confirmed. from 0711000222")
    }
}
