/*
 * Drives MainActivity through a Compose rule and feeds M-PESA-style payment texts straight into a
 * Robolectric-built SmsProcessingService. It then checks the screens, the repositories reached
 * through the Hilt WorkerEntryPoint, and the last SMS the shadow SmsManager recorded. Each test
 * creates its own agent on the class-wide StandInServer and logs in from onboarding. receiveSms
 * creates the SMS service on the first payment and numbers each start command from smsCount, and
 * tearDown uses the same counter to decide whether there is a service to destroy.
 */
package com.example.bingwahybrid.presentation

import android.Manifest
import android.content.Intent
import android.telephony.SmsManager
import android.telephony.SubscriptionManager
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.bingwahybrid.MainActivity
import com.example.bingwahybrid.MyApplication
import com.example.bingwahybrid.StandInServer
import com.example.bingwahybrid.data.di.WorkerEntryPoint
import com.example.bingwahybrid.domain.engine.UssdDialerService
import com.example.bingwahybrid.domain.enums.TransactionStatus
import com.example.bingwahybrid.domain.services.SmsProcessingService
import com.example.bingwahybrid.stubs.ShadowUssdNetwork
import com.example.bingwahybrid.stubs.UssdNetwork
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Customers, blacklist, authorised senders and auto replies from the running app; payments come in as SMS. */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [ShadowUssdNetwork::class])
class CustomerScreensTest {

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val app = ApplicationProvider.getApplicationContext<MyApplication>()
    private val graph = EntryPointAccessors.fromApplication(app, WorkerEntryPoint::class.java)
    /**
     * Only built here: receiveSms calls create() on the first SMS, so a test that sends none never
     * creates the service.
     */
    private val smsService = Robolectric.buildService(SmsProcessingService::class.java)
    /**
     * Counts the SMS handed to the service. It serves both as the start id passed to startCommand
     * and as the sign for tearDown that create() ran.
     */
    private var smsCount = 0

    @Before
    fun setUp() {
        UssdNetwork.reset()
        // Grants the phone and SMS permissions that dialing and sending replies rely on, before
        // any test logs in.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.SEND_SMS)
    }

    /** No later test finds the SMS service marked running. */
    @After
    fun tearDown() {
        // smsCount is zero when no SMS was sent, and then destroy() is skipped because create()
        // never ran.
        if (smsCount > 0) smsService.destroy()
    }

    @Test
    fun customersMadeByPaymentsAreListedEditedAndABlacklistedOneIsNotDialed() = runBlocking<Unit> {
        server.createAgent("customers@example.com", "1234")
        rule.logIn("customers@example.com", "1234")
        // Both this plan and the startApp call below come before the payments, which are then
        // dialed by the UssdDialerService created next; that service is destroyed at the end of
        // the test.
        server.buyPlan(graph)
        graph.getAppControl().startApp()
        val dialer = Robolectric.buildService(UssdDialerService::class.java).create()
        // Each payment is awaited to SUCCESS before the next is sent, so the customer list below
        // holds both payers.
        receiveSms(payment("SLK1CUS001", 50, "JOHN DOE 0712345678"))
        awaitStatus("SLK1CUS001", TransactionStatus.SUCCESS)
        receiveSms(payment("SLK1CUS002", 50, "MARY ATIENO 0722000111"))
        awaitStatus("SLK1CUS002", TransactionStatus.SUCCESS)

        rule.click("Customers")
        // Waiting for the second payer shows the list has loaded before JOHN DOE is opened.
        rule.waitForText("MARY ATIENO")
        rule.click("JOHN DOE")
        // The field is cleared first because type() uses performTextInput, which adds to the text
        // already there.
        rule.onNodeWithText("Name").performTextClearance()
        rule.type("Name", "John Kamau")
        rule.click("Save")
        // Seeing both names at once shows that the edit renamed JOHN DOE and left MARY ATIENO in
        // the list.
        awaitScreen("John Kamau", "MARY ATIENO")

        back()
        rule.click("Blacklist")
        // The number is typed in 254 form, while the customer was stored from 0712345678. The
        // screen then shows the edited name with the local form, so the block is tied to the
        // existing customer.
        rule.type("Customer phone number", "254712345678")
        rule.click("Block customer")
        awaitScreen("John Kamau", "0712345678")

        // The same payer pays again after being blocked. The sale ends BLOCKED, and the SMS sent
        // out begins with "Hi John", taken from the edited name rather than the payer name in the
        // SMS.
        receiveSms(payment("SLK1CUS003", 50, "JOHN DOE 0712345678"))
        awaitStatus("SLK1CUS003", TransactionStatus.BLOCKED)
        rule.waitUntil(10_000) { lastSms()?.text?.startsWith("Hi John, there is an issue affecting your account") == true }
        // Two sales used two of the plan's transactions; the blocked payment used none and got no network reply.
        assertEquals(98L, graph.subscriptionPlanRepository().getAllPlans().single().limit)
        assertEquals("", graph.transactionRepository().getTransactionByMpesaCode("SLK1CUS003")!!.responseMessage)
        dialer.destroy()
    }

    @Test
    fun addedSenderIsAcceptedAndAnsweredWithTheEditedReplyWhoseBodyCannotBeEmpty() = runBlocking<Unit> {
        server.createAgent("replies@example.com", "1234")
        rule.logIn("replies@example.com", "1234")
        // Sent with a non-MPESA sender before that number is authorised, and before any plan is
        // bought or the app is started; only its absence is checked later.
        receiveSms(payment("SLK2SND001", 51, "JOHN DOE 0712345678"), sender = "0799000111")

        rule.click("Auto replies")
        rule.click("Unavailable Offer")
        rule.onNodeWithText("Message").performTextClearance()
        // Saving the emptied message must be refused with the error text awaited next.
        rule.click("Save")
        rule.waitForText("The message cannot be empty")
        rule.type("Message", "Hi <firstName>, pay Ksh50 or Ksh100 for a bundle")
        rule.click("Save")
        // The saved template and another reply's title are on screen together, which shows the
        // list of replies came back after the save.
        awaitScreen("Hi <firstName>, pay Ksh50 or Ksh100 for a bundle", "Successful Response")

        back()
        rule.click("Authorised senders")
        rule.type("Phone number", "0799000111")
        rule.click("Add sender")
        // "Remove" appears beside the number once it is in the authorised list.
        awaitScreen("0799000111", "Remove")

        // Sent before the number was authorised: dropped.
        assertNull(graph.transactionRepository().getTransactionByMpesaCode("SLK2SND001"))
        receiveSms(payment("SLK2SND002", 51, "JOHN DOE 0712345678"), sender = "0799000111")
        // From the now authorised sender, the Ksh51 payment is taken in but ends UNMATCHED, and
        // the reply that goes out is the edited Unavailable Offer text.
        awaitStatus("SLK2SND002", TransactionStatus.UNMATCHED)
        rule.waitUntil(10_000) { lastSms() != null }
        assertEquals("0712345678", lastSms()!!.destinationAddress)
        // <firstName> is filled from the payer's first word as written in the SMS: "JOHN DOE
        // 0712345678" gives "JOHN".
        assertEquals("Hi JOHN, pay Ksh50 or Ksh100 for a bundle", lastSms()!!.text)
    }

    /**
     * Only the code, the amount (written as Ksh<amount>.00) and the payer text vary; the date,
     * time and balance are fixed.
     */
    private fun payment(code: String, amount: Int, payer: String) =
        "$code Confirmed.You have received Ksh$amount.00 from $payer on 16/12/26 at 9:05 PM New M-PESA balance is Ksh900.00."

    /** What SmsBroadcastReceiver hands SmsProcessingService for an SMS received on SIM 1. */
    private fun receiveSms(message: String, sender: String = "MPESA") {
        val intent = Intent(app, SmsProcessingService::class.java)
            .putExtra("message", message).putExtra("sender", sender).putExtra("simSlot", 0)
        // The service is created once per test; later SMS reuse it, and each start id is one more
        // than the last (1, 2, 3).
        if (smsCount == 0) smsService.create()
        smsService.withIntent(intent).startCommand(0, ++smsCount)
    }


    /**
     * Polls the repository for up to 15 s. runBlocking is needed because waitUntil's condition is
     * not a suspend lambda.
     */
    private fun awaitStatus(code: String, status: TransactionStatus) = rule.waitUntil(15_000) {
        runBlocking { graph.transactionRepository().getTransactionByMpesaCode(code)?.status } == status
    }

    /**
     * The order on screen is not checked; every given text only has to appear somewhere in
     * screenTexts.
     */
    private fun awaitScreen(vararg texts: String) = rule.waitUntil(10_000) { rule.screenTexts().containsAll(texts.toList()) }

    private fun back() {
        rule.onNodeWithContentDescription("Back").performClick()
        // Waiting for "Home" makes sure the next click runs on the home screen, not on the one
        // being left.
        rule.waitForText("Home")
    }

    /**
     * Reads the shadow SmsManager of the default subscription; it gives null until something has
     * been sent.
     */
    private fun lastSms() = shadowOf(SmsManager.getSmsManagerForSubscriptionId(SubscriptionManager.getDefaultSubscriptionId()))
        .lastSentTextMessageParams

    companion object {
        /**
         * One server for the whole class; the tests keep apart by using different agent emails.
         */
        @ClassRule
        @JvmField
        val server = StandInServer()
    }
}
