/*
 * Checks ExtractMessageDetailsUseCase on the personal M-PESA and till confirmation layouts, which
 * put name and phone in opposite order, and checks that other text throws.
 */
package com.example.bingwahybrid.domain.usecase

import org.junit.Assert.assertEquals
import org.junit.Test

class ExtractMessageDetailsUseCaseTest {

    private val extract = ExtractMessageDetailsUseCase()

    @Test
    fun readsMpesaAndTillPayments() {
        val mpesa = extract("SLK4H7XYZ1 Confirmed.You have received Ksh1,050.00 from JOHN DOE 0712345678 on 16/12/26 at 9:05 PM New M-PESA balance is Ksh2,000.00.")
        // Ksh1,050.00 gives 1050, and the name is the words before the phone.
        assertEquals(listOf("SLK4H7XYZ1", "0712345678", "JOHN DOE", 1050), listOf(mpesa.mpesaCode, mpesa.phone, mpesa.name, mpesa.amount))

        val till = extract("SLK4H7XYZ2 Confirmed. Ksh50.00 received from 254712345678 JANE ROE on 16/12/26 at 9:05 PM. Till No. 123456")
        // The till phone keeps its 254 prefix as written.
        assertEquals(listOf("SLK4H7XYZ2", "254712345678", "JANE ROE", 50), listOf(till.mpesaCode, till.phone, till.name, till.amount))
        // Both messages carry the same date text, so equal times show that both layouts parse time
        // alike.
        assertEquals(mpesa.time, till.time)
    }

    @Test(expected = Exception::class)
    fun unknownMessageIsRejected() {
        extract("Your balance is Ksh 20.00")
    }
}
