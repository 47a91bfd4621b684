/*
 * Drives MainActivity's subscription screens end to end against one StandInServer shared by the
 * class, checking that a plan is stored locally only after the backend confirms an airtime payment
 * or a coupon. The graph entry point reads the same repositories the app writes, so assertions
 * check stored plans and transactions as well as the screen. The sell helper pushes a payment SMS
 * through SmsProcessingService and polls until the transaction ends, which shows whether a sale is
 * accepted with or without a plan.
 */
package com.example.bingwahybrid.presentation

import android.Manifest
import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.bingwahybrid.MainActivity
import com.example.bingwahybrid.StandInServer
import com.example.bingwahybrid.data.di.WorkerEntryPoint
import com.example.bingwahybrid.domain.engine.UssdDialerService
import com.example.bingwahybrid.domain.enums.SubscriptionType
import com.example.bingwahybrid.domain.enums.TransactionStatus
import com.example.bingwahybrid.domain.model.Transaction
import com.example.bingwahybrid.domain.services.SmsProcessingService
import com.example.bingwahybrid.stubs.ShadowUssdNetwork
import com.example.bingwahybrid.stubs.UssdNetwork
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The subscriptions job from the running app: packages, paying with airtime, coupons. */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [ShadowUssdNetwork::class])
class SubscriptionScreensTest {
    companion object {
        /**
         * One server serves every test in the class, so each test creates its agent under a
         * different email.
         */
        @ClassRule @JvmField val server = StandInServer()
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val graph = EntryPointAccessors.fromApplication(app, WorkerEntryPoint::class.java)

    /**
     * Waiting for the package name means the package list has loaded before the test clicks
     * anything.
     */
    private fun openMySubscription(email: String) {
        server.createAgent(email, "2468")
        rule.logIn(email, "2468")
        rule.click("My subscription")
        rule.waitForText("Weekly Unlimited")
    }

    /**
     * A Ksh 50 payment SMS through SmsProcessingService, as the receiver starts it; waits for the dial's end. The
     * service is destroyed after, so no later test finds it marked running.
     */
    private fun sell(mpesaCode: String): Transaction {
        val sms = "$mpesaCode Confirmed.You have received Ksh50.00 from JOHN DOE 0722000111 on 16/12/26 at 9:05 PM New M-PESA balance is Ksh900.00."
        val intake = Robolectric.buildService(SmsProcessingService::class.java, Intent().putExtra("message", sms).putExtra("sender", "MPESA").putExtra("simSlot", 0))
            .create().startCommand(0, 1)
        // Either outcome counts as finished, so the caller can assert which one it got.
        val ended = setOf(TransactionStatus.SUCCESS, TransactionStatus.FAILED)
        // Polls for up to 15 seconds. A missing transaction gives null, which is not in the set,
        // so the wait lasts until the SMS has become a transaction and that transaction has ended.
        rule.waitUntil(15_000) { runBlocking { graph.transactionRepository().getTransactionByMpesaCode(mpesaCode) }?.status in ended }
        intake.destroy()
        return runBlocking { graph.transactionRepository().getTransactionByMpesaCode(mpesaCode)!! }
    }

    /**
     * This is a getter, so every read queries the repository again and sees plans added since the
     * last read.
     */
    private val plans get() = runBlocking { graph.subscriptionPlanRepository().getAllPlans() }

    @Test
    fun airtimePaymentAddsThePlanOnlyOnceTheBackendReadsPaid() {
        // Clears the network's record of today's purchases, so a bundle sold to the same number in
        // an earlier test is not refused.
        UssdNetwork.reset()
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.SEND_SMS)
        openMySubscription("pay@example.com")
        listOf("Monthly Unlimited", "100 Transactions", "No active plan").forEach { rule.waitForText(it) }
        // The app is started and the dialer service is created before any sale, and the service is
        // destroyed at the end of the test.
        graph.getAppControl().startApp()
        val dialer = Robolectric.buildService(UssdDialerService::class.java).create()

        rule.click("Pay with airtime")
        rule.click("Pay Ksh 150")
        rule.waitForText("Payment not confirmed yet")
        // The payment was sent but is not yet marked paid, so no plan exists and the sale below
        // must fail.
        assertTrue(plans.isEmpty())
        val refused = sell("SLK8SUB001")
        assertEquals(TransactionStatus.FAILED, refused.status)
        assertTrue(refused.responseMessage.contains("subscription"))

        val paymentId = rule.screenTexts().single { it.startsWith("Payment reference: ") }.removePrefix("Payment reference: ")
        // A test-only endpoint marks that payment as paid, so the next "Check payment" finds it
        // confirmed.
        server.post("__test/payments/paid", """{"id":"$paymentId"}""")
        rule.click("Check payment")
        rule.waitForText("Subscription added: Weekly Unlimited")
        assertEquals(listOf(SubscriptionType.UNLIMITED), plans.map { it.type })
        // With the plan in place, a sale of the same amount now succeeds.
        assertEquals(TransactionStatus.SUCCESS, sell("SLK8SUB002").status)

        rule.onNodeWithContentDescription("Back").performClick()
        rule.waitForText("Unlimited until")
        dialer.destroy()
    }

    @Test
    fun couponIsRedeemedOnceAndRefusedTheSecondTime() {
        openMySubscription("coupon@example.com")
        // The first package is the one the redemption message later names as Weekly Unlimited.
        val weekly = runBlocking { graph.subscriptionPackageRepository().getSubscriptionPackages() }.first()
        server.post("__test/coupons", """{"code":"WELCOME1","packageId":"${weekly.id}"}""")

        rule.click("Redeem coupon")
        rule.click("Redeem")
        rule.waitForText("Enter the coupon code")
        // The code is typed in lower case against a coupon created as WELCOME1, and redemption
        // still succeeds.
        rule.type("Coupon code", "welcome1")
        rule.click("Redeem")
        rule.waitForText("Coupon redeemed for Weekly Unlimited")
        val plans = runBlocking { graph.subscriptionPlanRepository().getAllPlans() }
        assertEquals(listOf(SubscriptionType.UNLIMITED), plans.map { it.type })
        // Redeeming the same code a second time is refused and leaves the stored plans equal to
        // the snapshot above.
        rule.click("Redeem")
        rule.waitForText("This coupon has already been used")
        assertEquals(plans, runBlocking { graph.subscriptionPlanRepository().getAllPlans() })
    }
}
