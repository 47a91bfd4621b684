/*
 * Checks the string rules in domain.utils. These normalise phone numbers, tell message kinds apart
 * by their wording, and sort USSD replies into the classes named for retries.
 */
package com.example.bingwahybrid.domain.utils

import com.example.bingwahybrid.domain.enums.SmsType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DomainRulesTest {

    @Test
    fun phoneNumbersNormaliseToTenDigits() {
        // The 254 country prefix becomes a leading 0.
        assertEquals("0712345678", "254712345678".formatPhoneToTenDigits())
        // The plus sign and spaces are stripped before the prefix is swapped.
        assertEquals("0712345678", "+254 712 345 678".formatPhoneToTenDigits())
        // Nine digits get a leading 0, and the next line shows that a number already starting with
        // 01 is left as it is.
        assertEquals("0712345678", "712345678".formatPhoneToTenDigits())
        assertEquals("0112345678", "0112345678".formatPhoneToTenDigits())
    }

    @Test
    fun smsTypeFollowsTheMessageShape() {
        assertEquals(SmsType.MPESA, getSmsType("SLK4H7XYZ1 Confirmed.You have received Ksh50.00 from JOHN DOE 0712345678 on 16/12/26 at 9:05 PM"))
        assertEquals(SmsType.MPESA, getSmsType("SLK4H7XYZ3 Confirmed.You have received Ksh20.00 from STILLA MUTHONI 0711556677 on 16/12/26 at 9:05 PM"))
        assertEquals(SmsType.TILL, getSmsType("SLK4H7XYZ2 Confirmed. Ksh50.00 received from 254712345678 JOHN DOE on 16/12/26 at 9:05 PM. Till No. 123456"))
        // The BHSL prefix marks a site link confirmation, even though the body also says Confirmed
        // and Ksh.
        assertEquals(SmsType.SITE_LINK, getSmsType("BHSL ABC123 Confirmed. Ksh50.00 from 0712345678 for 0722000111 on 16/12/26 at 9:05 PM"))
        assertEquals(SmsType.UNKNOWN, getSmsType("Your balance is Ksh 20.00"))
    }

    @Test
    fun networkRepliesAreClassifiedForRetries() {
        val recommended = "Sorry, the customer has already been recommended this offer today."
        assertTrue(isAlreadyRecommendedResponse(recommended))
        // A reply can match one class and not another: the already-recommended text is not a
        // connection problem.
        assertFalse(isConnectionProblemResponse(recommended))
        assertTrue(isConnectionProblemResponse("Connection problem or invalid MMI code."))
        assertTrue(isServiceUnavailableResponse("The service is currently unavailable."))
        assertTrue(isTryAgainLaterResponse("Request failed, please try again later"))
        assertTrue(isSQLResponseError("SQL error: ORA-00001"))
        assertTrue(isOkoaJahaziFailureResponse("You have an outstanding Okoa Jahazi balance"))
        // A null reply is accepted and counts as no match.
        assertFalse(isAlreadyRecommendedResponse(null))
        assertFalse(isTryAgainLaterResponse("You have successfully purchased 1GB"))
    }
}
