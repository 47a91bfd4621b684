/*
 * Checks ReadMpesaMessagesUseCase against a content provider registered under the "sms" authority
 * and filled with three inbox rows.
 */
package com.example.bingwahybrid.domain.usecase

import android.content.ContentValues
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.example.bingwahybrid.stubs.SmsInboxProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReadMpesaMessagesUseCaseTest {

    @Test
    fun readsTheMostRecentMpesaMessagesOnly() {
        Robolectric.setupContentProvider(SmsInboxProvider::class.java, "sms")
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        listOf("MPESA" to 1L, "0722000111" to 3L, "MPESA" to 2L).forEach { (address, date) ->
            context.contentResolver.insert(Uri.parse("content://sms/inbox"), ContentValues().apply {
                put("address", address)
                put("body", "message $date")
                put("date", date)
            })
        }

        // Only one message is asked for. Of the two MPESA rows, the newer (date 2) is kept, and
        // the date-3 row from a phone number is left out even though it is newest.
        val messages = ReadMpesaMessagesUseCase(context)(1)

        assertEquals(listOf(InboxMessage("message 2", "MPESA", -1)), messages)
    }
}
