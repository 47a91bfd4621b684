/*
 * Drives the app's real dialing path through the Hilt graph. ShadowUssdNetwork answers USSD
 * requests, and Robolectric's SmsManager shadow records replies. setUp waits for seeding, opens
 * the app database by name, stores the customer, starts the app and creates UssdDialerService so
 * queued transactions get dialed. A typical test buys a plan through StandInServer, stores a sale
 * for a seeded offer, calls dialUssdUseCase and polls the stored status. The UssdNetwork flags
 * change how the network behaves and are reset before each test, and WorkManager runs on a
 * synchronous executor so the test driver can release rescheduled work.
 */
package com.example.bingwahybrid.domain.engine

import android.Manifest
import android.app.Application
import android.provider.Settings
import android.telephony.SmsManager
import android.telephony.SubscriptionManager
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.example.bingwahybrid.StandInServer
import com.example.bingwahybrid.data.di.WorkerEntryPoint
import com.example.bingwahybrid.data.local.database.AppDatabase
import com.example.bingwahybrid.data.mappers.toDomain
import com.example.bingwahybrid.data.mappers.toEntity
import com.example.bingwahybrid.domain.app_lifecycle.AppLifecycleManager
import com.example.bingwahybrid.domain.enums.AutoReplyType
import com.example.bingwahybrid.domain.enums.AppSetting
import com.example.bingwahybrid.domain.enums.TransactionStatus
import com.example.bingwahybrid.domain.model.Customer
import com.example.bingwahybrid.domain.model.Transaction
import com.example.bingwahybrid.domain.offers.enums.OfferType
import com.example.bingwahybrid.domain.offers.model.Offer
import com.example.bingwahybrid.domain.usecase.DialPausedTransactionsUseCase
import com.example.bingwahybrid.domain.usecase.DialSkippedTransactionsUseCase
import com.example.bingwahybrid.stubs.ShadowUssdNetwork
import com.example.bingwahybrid.stubs.UssdNetwork
import dagger.hilt.android.EntryPointAccessors
import java.time.LocalDate
import java.time.ZoneId
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config

/** The app's own graph dials through UssdDialerService's queue against the USSD network stand-in. */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [ShadowUssdNetwork::class])
class DialingEngineTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val graph = EntryPointAccessors.fromApplication(app, WorkerEntryPoint::class.java)
    private lateinit var db: AppDatabase
    private lateinit var dialer: ServiceController<UssdDialerService>
    /**
     * The customer's first name, Jane, is what the auto-reply's firstName placeholder becomes.
     */
    private val customer = Customer(id = 7, name = "Jane Wanjiku", phone = "0712345678")

    @Before
    fun setUp() = runBlocking<Unit> {
        // Resetting first stops flags set by a previous test from carrying over.
        UssdNetwork.reset()
        // The test WorkManager must be installed before anything enqueues work.
        // SynchronousExecutor runs each worker on the thread that triggers it.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // Grants the phone and SMS permissions that dialing and the auto-replies use.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.SEND_SMS)
        // The offers and auto-replies used below come from seeding, so it must have finished.
        awaitTrue { graph.settingsRepository().getSetting(AppSetting.DB_INITIALIZED).toBoolean() }
        db = Room.databaseBuilder(app, AppDatabase::class.java, "bingwa_hybrid_database").build()
        graph.customerRepository().insertCustomer(customer)
        // Starting the app and creating the dialer service means queued transactions get dialed.
        graph.getAppControl().startApp()
        dialer = Robolectric.buildService(UssdDialerService::class.java).create()
    }

    @After
    fun tearDown() {
        // The service is destroyed before the database it reads is closed.
        dialer.destroy()
        db.close()
    }

    @Test
    fun salePausedByAirplaneModeIsDialedOnStartRepliedToCommissionedAndCountedOnce() = runBlocking<Unit> {
        buyPlan()
        val transaction = store(offerPriced(50))
        // With the app stopped and airplane mode on, the dial pauses instead of going out, and the
        // response message records why.
        graph.getAppControl().stopApp()
        Settings.Global.putInt(app.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 1)

        graph.dialUssdUseCase()(transaction)

        assertEquals("Airplane mode is on", awaitStatus(transaction.id, TransactionStatus.PAUSED).responseMessage)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0)
        // MainActivity's lifecycle manager, as Hilt builds it; Start re-dials the paused sale.
        val dial = graph.dialUssdUseCase()
        val repository = graph.transactionRepository()
        AppLifecycleManager(app, graph.getAppControl(), repository, DialSkippedTransactionsUseCase(repository, dial),
            DialPausedTransactionsUseCase(repository, dial)).start()
        graph.getAppControl().startApp()

        val done = awaitStatus(transaction.id, TransactionStatus.SUCCESS)
        assertEquals("You have successfully recommended the offer to 0712345678.", done.responseMessage)
        // Polled because the SMS may be sent after SUCCESS is stored. The text shows the firstName
        // placeholder filled from the customer's name.
        awaitTrue { lastSms()?.text == "Hi Jane, Thank you for purchasing from Bingwa Hybrid" }
        assertEquals("0712345678", lastSms()!!.destinationAddress)
        assertOneTransactionOfThePlanUsed()
    }

    @Test
    fun failureIsRescheduledAndTheWorkerDialsItLater() = runBlocking<Unit> {
        buyPlan()
        val transaction = store(offerPriced(50))
        // With the service marked unavailable, the dial fails and the sale is rescheduled.
        UssdNetwork.serviceAvailable = false

        graph.dialUssdUseCase()(transaction)

        val rescheduled = awaitStatus(transaction.id, TransactionStatus.RESCHEDULED)
        assertEquals(1, rescheduled.externalRetries)
        // The reschedule time is more than one minute ahead, so the work stays ENQUEUED until the
        // test releases it.
        assertTrue(rescheduled.rescheduleInfo!!.rescheduledTime!! > System.currentTimeMillis() + 60_000)
        val workManager = WorkManager.getInstance(app)
        // Work is tagged with the transaction id, and it is polled because enqueueing may come
        // after the status write.
        awaitTrue { workManager.getWorkInfosByTag(transaction.id.toString()).get().isNotEmpty() }
        val work = workManager.getWorkInfosByTag(transaction.id.toString()).get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)

        UssdNetwork.serviceAvailable = true
        // Marking the initial delay as met runs the worker synchronously, and with the service
        // back the sale is dialed again.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setInitialDelayMet(work.id)
        awaitStatus(transaction.id, TransactionStatus.SUCCESS)
        assertOneTransactionOfThePlanUsed()
    }

    @Test
    fun unansweredRequestTimesOutThroughTheTimeoutChain() = runBlocking<Unit> {
        buyPlan()
        // A 300 ms timeout keeps the test short. With answering off, the request never gets a
        // reply.
        val transaction = store(offerPriced(50).copy(ussdTimeoutMillis = 300))
        UssdNetwork.answering = false

        graph.dialUssdUseCase()(transaction)

        val timedOut = awaitStatus(transaction.id, TransactionStatus.RESCHEDULED)
        // A timed-out request also ends RESCHEDULED, with this message.
        assertEquals("Failed: Transaction timed out", timedOut.responseMessage)
    }

    @Test
    fun voiceOfferAlreadyRecommendedTodayIsRescheduledForTomorrowsRunTime() = runBlocking<Unit> {
        buyPlan()
        // The offer is stored through update, so the dialing path reads the voice type and the
        // 08:30 run time from the database.
        val voice = offerPriced(50).copy(type = OfferType.VOICE, autoReschedule = true, autoRescheduleRunTime = "08:30")
        db.offerDao().update(voice.toEntity())
        val first = store(voice)
        graph.dialUssdUseCase()(first)
        awaitStatus(first.id, TransactionStatus.SUCCESS)

        val second = store(voice)
        graph.dialUssdUseCase()(second)

        val rescheduled = awaitStatus(second.id, TransactionStatus.RESCHEDULED)
        // Tomorrow at 08:30 in the system zone, in epoch milliseconds. It must equal the stored
        // time exactly.
        val tomorrowAtRunTime = LocalDate.now().plusDays(1).atTime(8, 30).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        assertEquals(tomorrowAtRunTime, rescheduled.rescheduleInfo!!.rescheduledTime)
    }

    @Test
    fun autoReplyTooLongForOneUnicodeTextIsSentInParts() = runBlocking<Unit> {
        val success = db.autoReplyDao().getByType(AutoReplyType.SUCCESS)!!
        // The curly apostrophe is outside the GSM 7-bit alphabet, so the text goes out as UCS-2.
        // At more than 70 characters it needs several parts.
        db.autoReplyDao().update(success.copy(body = "Hi <firstName>, we’ve sent your bundle. Thank you for buying from Bingwa Hybrid; see you again!"))

        graph.sendAutoReplyMessageUseCase()(store(offerPriced(50)), AutoReplyType.SUCCESS)

        val sent = smsShadow().lastSentMultipartTextMessageParams
        // Joining the parts must give back the whole filled-in body, so splitting loses nothing.
        assertEquals("Hi Jane, we’ve sent your bundle. Thank you for buying from Bingwa Hybrid; see you again!", sent.parts.joinToString(""))
    }

    @Test
    fun withoutAnActivePlanNothingIsDialed() = runBlocking<Unit> {
        // No plan is bought in this test, so the dial has no allowance.
        val transaction = store(offerPriced(50))

        graph.dialUssdUseCase()(transaction)

        val refused = awaitStatus(transaction.id, TransactionStatus.FAILED)
        assertTrue(refused.responseMessage.contains("subscription"))
        // The refused sale is FAILED with a message mentioning the subscription, and it is not
        // left in the dial queue.
        assertTrue(graph.transactionRepository().getTransactionQueue().isEmpty())
    }

    /** A logged-in agent buys the "100 Transactions" plan through billing (StandInServer.buyPlan). */
    private suspend fun buyPlan() {
        // A unique email keeps agents apart on the server shared by the whole class.
        val email = "engine-${UUID.randomUUID()}@example.com"
        server.createAgent(email, "2468")
        // The token goes into the app's own settings so the graph's API calls are authenticated.
        graph.settingsRepository().saveAccessToken(graph.authRepository().loginUser(email, "2468").token)
        server.buyPlan(graph)
    }

    /** The plan's use runs just before the commission, on the success path. */
    private suspend fun assertOneTransactionOfThePlanUsed() {
        // Waits for today's commission row, which the success path writes after using the plan.
        awaitTrue { db.agentCommissionDao().getCommissionsForDates(listOf(LocalDate.now().toString())).isNotEmpty() }
        // 99 = 100 − 1, so exactly one transaction of the plan was used even when dialing took
        // more than one attempt.
        assertEquals(99L, graph.subscriptionPlanRepository().getAllPlans().single().limit)
    }

    /**
     * Looks up the seeded offer at this price, and !! throws if no seeded offer has it.
     */
    private suspend fun offerPriced(price: Int): Offer = db.offerDao().getOfferByPrice(price)!!.toDomain()

    private suspend fun store(offer: Offer): Transaction {
        // The code is built from nanoTime modulo 100000, so sales stored one after another get
        // different codes.
        val transaction = Transaction(
            mpesaCode = "SLK${System.nanoTime() % 100000}", amount = offer.price,
            status = TransactionStatus.SCHEDULED, customer = customer, offer = offer
        )
        graph.transactionRepository().createTransaction(transaction)
        return transaction
    }

    /**
     * The replies are recorded on the shadow of the SmsManager for the default subscription.
     */
    private fun smsShadow() = shadowOf(SmsManager.getSmsManagerForSubscriptionId(SubscriptionManager.getDefaultSubscriptionId()))

    private fun lastSms() = smsShadow().lastSentTextMessageParams

    private suspend fun awaitStatus(id: UUID, status: TransactionStatus): Transaction {
        // Polls until the stored status matches, then reads the row again to return it.
        awaitTrue { graph.transactionRepository().getTransactionById(id)?.status == status }
        return graph.transactionRepository().getTransactionById(id)!!
    }

    /**
     * Checks condition every 50 ms, blocking the thread with Thread.sleep, and throws "condition
     * not met in time" after 10 s.
     */
    private suspend fun awaitTrue(condition: suspend () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "condition not met in time" }
            Thread.sleep(50)
        }
    }

    /**
     * A single server process serves the whole class, started before the first test and stopped
     * after the last.
     */
    companion object {
        @ClassRule
        @JvmField
        val server = StandInServer()
    }
}
