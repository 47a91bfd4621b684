/*
 * Checks that Offer's toJson and fromJson agree. A fully filled offer, and its copy with the
 * nullable fields cleared, both survive a trip through JSON text. A JSON object holding only the
 * required keys parses with the parser's defaults.
 */
package com.example.bingwahybrid.domain.offers.model

import com.example.bingwahybrid.domain.offers.enums.OfferTag
import com.example.bingwahybrid.domain.offers.enums.OfferType
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.UUID

/** The portal's offers.sync sends Offer.toJson and offer.update reads Offer.fromJson. */
class OfferJsonTest {

    @Test
    fun roundTripKeepsEveryField() {
        val offer = Offer(
            id = UUID.randomUUID(), name = "1GB 1hr", ussdCode = "*180*5*2*pppp*1*1#", price = 19,
            type = OfferType.DATA, tag = OfferTag.OFFER_3, autoReschedule = true,
            autoRescheduleRunTime = "06:30", isActive = false, autoRetryConnectionProblems = false,
            autoRetry = false, numberOfRetries = 4, retryIntervalMins = 7, ussdTimeoutMillis = 15000L,
            relayDevice = "device-9"
        )
        // Going through toString and a new JSONObject forces every field into its text form. The
        // data-class equals then compares each field of the result.
        assertEquals(offer, Offer.fromJson(JSONObject(offer.toJson().toString())))

        // tag and relayDevice are the nullable fields, so this pass shows that a null goes out and
        // comes back as null.
        val plain = offer.copy(tag = null, relayDevice = null)
        assertEquals(plain, Offer.fromJson(JSONObject(plain.toJson().toString())))
    }

    @Test
    fun missingOptionalKeysTakeTheParserFallbacks() {
        // Only id, name, ussdCode, price and type are given, so every other field comes from
        // fromJson's fallbacks.
        val json = JSONObject()
            .put("id", UUID.randomUUID().toString()).put("name", "Min").put("ussdCode", "*1#")
            .put("price", 5).put("type", "SMS")
        val offer = Offer.fromJson(json)
        assertNull(offer.tag)
        assertFalse(offer.isActive)
        assertEquals("00:01 AM", offer.autoRescheduleRunTime)
        assertEquals(0, offer.numberOfRetries)
        assertEquals(1, offer.retryIntervalMins)
    }
}
