/*
 * Exercises SmsProcessor.processMessage over a fresh in-memory database per test. setUp builds
 * each repository and use case by hand, seeds settings, offers and auto replies through
 * DatabaseInitializer, and adds one subscription plan. Tests read the outcome back through the
 * transaction repository and the shadowed SmsManager. They cover a matched payment sent twice, an
 * amount with no offer, a blocked customer and a sender the processor ignores.
 */
package com.example.bingwahybrid.domain.services

import android.Manifest
import android.app.Application
import android.telephony.SmsManager
import android.telephony.SubscriptionManager
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.example.bingwahybrid.data.local.database.AppDatabase
import com.example.bingwahybrid.data.local.database.DatabaseInitializer
import com.example.bingwahybrid.data.offers.repository.OfferRepositoryImpl
import com.example.bingwahybrid.data.remote.api.ApiService
import com.example.bingwahybrid.data.repository.AccessibilityRepositoryImpl
import com.example.bingwahybrid.data.repository.AutoReplyRepositoryImpl
import com.example.bingwahybrid.data.repository.CustomerRepositoryImpl
import com.example.bingwahybrid.data.repository.DeviceSettingsRepositoryImpl
import com.example.bingwahybrid.data.repository.SettingsRepositoryImpl
import com.example.bingwahybrid.data.repository.StatisticsRepositoryImpl
import com.example.bingwahybrid.data.repository.SubscriptionPlanRepositoryImpl
import com.example.bingwahybrid.data.repository.TransactionRepositoryImpl
import com.example.bingwahybrid.domain.engine.DialUssdUseCase
import com.example.bingwahybrid.domain.enums.SubscriptionType
import com.example.bingwahybrid.domain.enums.TransactionStatus
import com.example.bingwahybrid.domain.model.Customer
import com.example.bingwahybrid.domain.model.SubscriptionPackage
import com.example.bingwahybrid.domain.portal.TransactionRelay
import com.example.bingwahybrid.domain.usecase.CreateSmsTransactionUseCase
import com.example.bingwahybrid.domain.usecase.DeleteTransactionUseCase
import com.example.bingwahybrid.domain.usecase.ExtractMessageDetailsUseCase
import com.example.bingwahybrid.domain.usecase.GetOrCreateCustomerUseCase
import com.example.bingwahybrid.domain.usecase.PermissionHandlerUseCase
import com.example.bingwahybrid.domain.usecase.RetryTransactionUseCase
import com.example.bingwahybrid.domain.usecase.SendAutoReplyMessageUseCase
import com.example.bingwahybrid.domain.usecase.SendSmsUseCase
import com.example.bingwahybrid.domain.usecase.SubscriptionIdFetcherUseCase
import com.example.bingwahybrid.domain.usecase.UpdateTransactionUseCase
import java.util.UUID
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/** SmsProcessor wired as the app's modules wire it, over an in-memory database seeded by DatabaseInitializer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SmsProcessorTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var db: AppDatabase
    private lateinit var customers: CustomerRepositoryImpl
    private lateinit var transactions: TransactionRepositoryImpl
    private lateinit var processor: SmsProcessor

    /**
     * The code and whole-shilling amount vary, while the payer's name, phone and time stay fixed,
     * so every message names the same payer.
     */
    private fun payment(code: String, amount: Int) =
        "$code Confirmed.You have received Ksh$amount.00 from JOHN DOE 0712345678 on 16/12/26 at 9:05 PM New M-PESA balance is Ksh900.00."

    /**
     * Reads the last text Robolectric recorded on the SmsManager of the default subscription,
     * where the auto reply is checked.
     */
    private fun lastReply() =
        shadowOf(SmsManager.getSmsManagerForSubscriptionId(SubscriptionManager.getDefaultSubscriptionId())).lastSentTextMessageParams

    @Before
    fun setUp() = runBlocking {
        // Robolectric denies permissions until they are granted, so these three are granted before
        // any use case runs.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.SEND_SMS)
        // Main-thread queries are allowed because the tests reach the DAOs from runBlocking on the
        // test thread.
        db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        val settings = SettingsRepositoryImpl(db.settingsDao())
        val api = Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(ApiService::class.java)
        val offers = OfferRepositoryImpl(db.offerDao(), api)
        val autoReplies = AutoReplyRepositoryImpl(db.autoReplyDao())
        // Seeding must finish before the tests run, because the first test's match on an offer
        // priced 50 relies on a seeded offer of that price.
        DatabaseInitializer(settings, offers, autoReplies).initialize()
        val plans = SubscriptionPlanRepositoryImpl(db.subscriptionPlanDao(), api)
        plans.addSubscription(SubscriptionPackage(UUID.randomUUID(), "Monthly", SubscriptionType.UNLIMITED, 500, 30))
        customers = CustomerRepositoryImpl(db.customerDao())
        transactions = TransactionRepositoryImpl(db.transactionDao(), customers, db.offerDao())
        // Both Providers throw if asked for a use case. None of these tests retries or deletes a
        // transaction, so reaching either one fails the test with "unused".
        val relay = TransactionRelay(
            settings, transactions, Provider<RetryTransactionUseCase> { error("unused") }, Provider<DeleteTransactionUseCase> { error("unused") }
        )
        // One SendAutoReplyMessageUseCase is passed to both DialUssdUseCase and SmsProcessor, so
        // replies from either go out through the same SmsManager.
        val autoReply = SendAutoReplyMessageUseCase(autoReplies, SendSmsUseCase(app, SubscriptionIdFetcherUseCase(app, settings)))
        val dial = DialUssdUseCase(
            app, PermissionHandlerUseCase(app), transactions, plans,
            UpdateTransactionUseCase(transactions, StatisticsRepositoryImpl(db.statisticsDao()), relay),
            settings, AccessibilityRepositoryImpl(app), DeviceSettingsRepositoryImpl(app), autoReply
        )
        processor = SmsProcessor(
            settings, customers, offers, transactions, ExtractMessageDetailsUseCase(), GetOrCreateCustomerUseCase(customers),
            CreateSmsTransactionUseCase(transactions, customers), dial, autoReply
        )
    }

    @After
    fun tearDown() = db.close()

    @Test
    fun matchedPaymentIsDialedOnceAndItsCodeNotTwice() = runBlocking {
        // The same message arrives twice. The second must neither add a transaction nor queue a
        // second dial.
        processor.processMessage(payment("SLK4H7XYZ1", 50), "MPESA", 0)
        processor.processMessage(payment("SLK4H7XYZ1", 50), "MPESA", 0)

        val sale = transactions.getTransactionByMpesaCode("SLK4H7XYZ1")!!
        assertEquals(TransactionStatus.SCHEDULED, sale.status)
        assertEquals(50, sale.offer?.price)
        // The queue holds only this sale, and the customer has one transaction, so the repeat
        // changed nothing.
        assertEquals(listOf(sale.id), transactions.getTransactionQueue().map { it.id })
        assertEquals(1, transactions.getTransactionsForCustomer(sale.customer).size)
    }

    @Test
    fun unmatchedAmountIsKeptUnmatchedAndTheCustomerTold() = runBlocking {
        // 51 matches no seeded offer price.
        processor.processMessage(payment("SLK4H7XYZ2", 51), "MPESA", 0)

        val sale = transactions.getTransactionByMpesaCode("SLK4H7XYZ2")!!
        assertEquals(TransactionStatus.UNMATCHED, sale.status)
        assertTrue(transactions.getTransactionQueue().isEmpty())
        assertEquals("0712345678", lastReply().destinationAddress)
        // The reply goes to the payer's phone taken from the message, not to the sender "MPESA".
        assertTrue(lastReply().text.contains("no offer matching the amount"))
    }

    @Test
    fun blockedCustomerAndUnauthorisedSenderAreNotDialed() = runBlocking {
        // The customer is stored as blocked with the payer's phone before the payment arrives, so
        // the processor meets that record.
        customers.insertCustomer(Customer(id = 1, name = "JOHN DOE", phone = "0712345678", isBlocked = true))
        processor.processMessage(payment("SLK4H7XYZ3", 50), "MPESA", 0)
        // A sender other than MPESA leaves no transaction at all, unlike the blocked case, which
        // is stored as BLOCKED.
        processor.processMessage(payment("SLK4H7XYZ4", 50), "0799000111", 0)

        assertEquals(TransactionStatus.BLOCKED, transactions.getTransactionByMpesaCode("SLK4H7XYZ3")!!.status)
        assertEquals(null, transactions.getTransactionByMpesaCode("SLK4H7XYZ4"))
        assertTrue(transactions.getTransactionQueue().isEmpty())
    }
}
