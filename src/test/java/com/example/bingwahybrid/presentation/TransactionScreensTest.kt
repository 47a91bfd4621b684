/*
 * Exercises MainActivity's transaction screens end to end. setUp gives each test a new agent with
 * a bought plan, a started app and a created UssdDialerService, and the shadowed TelephonyManager
 * answers every dial through UssdNetwork. A test WorkManager on a synchronous executor replaces
 * the real one, so scheduled dials can be found by their transaction-id tag and released with the
 * test driver. State is read back through the Hilt entry point's repositories. The tests poll with
 * awaitTrue or waitUntil because SMS intake and dialing finish asynchronously.
 */
package com.example.bingwahybrid.presentation

import android.Manifest
import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.example.bingwahybrid.MainActivity
import com.example.bingwahybrid.StandInServer
import com.example.bingwahybrid.data.di.WorkerEntryPoint
import com.example.bingwahybrid.domain.engine.UssdDialerService
import com.example.bingwahybrid.domain.enums.AppSetting
import com.example.bingwahybrid.domain.enums.RescheduleMode
import com.example.bingwahybrid.domain.enums.TransactionStatus
import com.example.bingwahybrid.domain.enums.TransactionType
import com.example.bingwahybrid.domain.services.SmsProcessingService
import com.example.bingwahybrid.stubs.ShadowUssdNetwork
import com.example.bingwahybrid.stubs.UssdNetwork
import dagger.hilt.android.EntryPointAccessors
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config

/** The transaction screens from the running app, dialing against the USSD network stand-in with a plan bought through billing. */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [ShadowUssdNetwork::class])
class TransactionScreensTest {
    companion object {
        /**
         * Shared by the whole class. The random email in setUp keeps each test's agent new on this
         * server.
         */
        @ClassRule @JvmField val server = StandInServer()
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val graph = EntryPointAccessors.fromApplication(app, WorkerEntryPoint::class.java)
    private val transactions get() = graph.transactionRepository()
    private lateinit var dialer: ServiceController<UssdDialerService>

    @Before
    fun setUp() = runBlocking<Unit> {
        UssdNetwork.reset()
        // Installed before the app is started, with a SynchronousExecutor so that enqueued work
        // runs on the calling thread.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.SEND_SMS)
        // Waits for the DB_INITIALIZED setting to read true before logging in, so the test does
        // not act before the app has written that setting.
        awaitTrue { graph.settingsRepository().getSetting(AppSetting.DB_INITIALIZED).toBoolean() }
        val email = "agent-${UUID.randomUUID()}@example.com"
        server.createAgent(email, "4321")
        rule.logIn(email, "4321")
        // A plan is bought first, because without one a sale is refused, as the subscription tests
        // check.
        server.buyPlan(graph)
        graph.getAppControl().startApp()
        // Created after startApp and destroyed in tearDown, so every test dials through a live
        // service.
        dialer = Robolectric.buildService(UssdDialerService::class.java).create()
    }

    @After
    fun tearDown() {
        dialer.destroy()
    }

    @Test
    fun paymentSmsTransactionIsListedDetailedRetriedRescheduledAndDeleted() = runBlocking<Unit> {
        val sms = "SLK4H7XYZ1 Confirmed.You have received Ksh50.00 from JOHN DOE 0712345678 on 16/12/26 at 9:05 PM New M-PESA balance is Ksh900.00."
        Robolectric.buildService(
            SmsProcessingService::class.java,
            Intent(app, SmsProcessingService::class.java).putExtra("message", sms).putExtra("sender", "MPESA").putExtra("simSlot", 0)
        ).create().startCommand(0, 1)
        // The SMS becomes a sale that is then dialed. The poll ends only on SUCCESS, which
        // UssdNetwork gives for the first purchase by this number today.
        awaitTrue { transactions.getTransactionByMpesaCode("SLK4H7XYZ1")?.status == TransactionStatus.SUCCESS }
        val sale = transactions.getTransactionByMpesaCode("SLK4H7XYZ1")!!

        rule.click("Transactions")
        rule.click("JOHN DOE")
        rule.waitForText("Code: SLK4H7XYZ1")
        rule.waitForText("You have successfully recommended the offer to 0712345678.")

        // The network has sold this bundle to the number today, so the second dial gets its refusal.
        rule.click("Retry")
        rule.waitForText("has already been recommended this offer today")
        // The refused retry counts as one internal retry on the same transaction.
        assertEquals(1, transactions.getTransactionById(sale.id)!!.internalRetries)

        // Clears today's purchases so the rescheduled dial is answered with success again.
        UssdNetwork.reset()
        rule.click("Reschedule")
        rule.click("Confirm reschedule")
        rule.waitForText("Scheduled for")
        val rescheduled = transactions.getTransactionById(sale.id)!!
        assertEquals(TransactionStatus.RESCHEDULED, rescheduled.status)
        // Only a lower bound is checked: the new time must be more than 50 minutes ahead. The
        // exact delay is not checked.
        assertTrue(rescheduled.rescheduleInfo!!.rescheduledTime!! > System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(50))
        val work = WorkManager.getInstance(app).getWorkInfosByTag(sale.id.toString()).get().single()
        // Marks the initial delay as met, so the synchronous executor runs the rescheduled dial
        // now.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setInitialDelayMet(work.id)
        rule.waitForText("You have successfully recommended the offer to 0712345678.")

        rule.click("Delete")
        rule.waitForText("No transactions")
        // The row is kept with deletedAt set, even though the list no longer shows it.
        assertTrue(transactions.getTransactionById(sale.id)!!.deletedAt != null)
    }

    @Test
    fun quickDialRefusesAnInvalidNumberThenDialsAndShowsTheReply() = runBlocking<Unit> {
        rule.click("Quick dial")
        // This number has only five digits, so it is refused before any dial and nothing is
        // stored, as the next assertion checks.
        rule.type("Phone number", "07123")
        rule.click("1GB - 1Hr - Ksh 19")
        rule.click("Dial now")
        rule.waitForText("Please enter a valid phone number")
        assertTrue(transactions.getTransactionsBetween(0, Long.MAX_VALUE).isEmpty())

        // The message's snackbar covers the button at the foot of the screen until it goes.
        rule.waitUntil(15_000) { rule.onAllNodesWithText("Please enter a valid phone number").fetchSemanticsNodes().isEmpty() }
        // Replaces the field's text instead of appending to 07123.
        rule.onNodeWithText("Phone number").performTextReplacement("0722000111")
        rule.click("Dial now")
        rule.waitForText("You have successfully recommended the offer to 0722000111.")
        val dialed = transactions.getTransactionsBetween(0, Long.MAX_VALUE).single()
        assertEquals(TransactionType.QUICK_DIAL, dialed.type)
        assertEquals(TransactionStatus.SUCCESS, dialed.status)
    }

    @Test
    fun autoRenewForThreeDaysMakesItsParentAndThreeScheduledDials() = runBlocking<Unit> {
        rule.click("Auto-renew")
        rule.waitForText("any auto-renewals yet")
        rule.onNodeWithContentDescription("Add").performClick()
        rule.type("Customer phone", "0711000222")
        rule.type("Number of renewals", "3")
        rule.click("6GB - 7 Days - Ksh 700")
        rule.click("Schedule")

        rule.waitForText("Auto-renewals")
        rule.click("0711000222")
        rule.waitForText("Scheduled transactions")
        rule.waitForText("Scheduled for")

        val all = transactions.getTransactionsBetween(0, Long.MAX_VALUE)
        // The parent is the one transaction without rescheduleInfo, and each renewal links to it
        // through parentId.
        val parent = all.single { it.rescheduleInfo == null }
        val renewals = all.filter { it.rescheduleInfo?.parentId == parent.id }.sortedBy { it.rescheduleInfo!!.rescheduledTime }
        assertEquals(3, renewals.size)
        assertTrue(renewals.all { it.rescheduleInfo!!.mode == RescheduleMode.AUTO_RENEW && it.offer?.price == 700 })
        val times = renewals.map { it.rescheduleInfo!!.rescheduledTime!! }
        // The gaps between consecutive renewal times are truncated to whole days after adding an
        // hour, so a gap a little short of a day still counts as one. For example, 86_400_000 ms
        // plus 3_600_000 gives 90_000_000, which toDays truncates to 1. A gap of 23.5 hours gives
        // 88_200_000, which also truncates to 1.
        assertEquals(listOf(1L, 1L), times.zipWithNext { a, b -> TimeUnit.MILLISECONDS.toDays(b - a + 3_600_000) })
        // Each renewal has exactly one work item tagged with its id, and it is still ENQUEUED
        // because no delay has been marked as met.
        renewals.forEach { renewal ->
            assertEquals(WorkInfo.State.ENQUEUED, WorkManager.getInstance(app).getWorkInfosByTag(renewal.id.toString()).get().single().state)
        }
    }

    /**
     * Polls every 50 ms and checks the condition before the deadline, so a condition that turns
     * true on the last poll still passes. Otherwise check throws IllegalStateException after about
     * 15 seconds.
     */
    private suspend fun awaitTrue(condition: suspend () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "condition not met in time" }
            Thread.sleep(50)
        }
    }
}
