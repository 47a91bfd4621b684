/*
 * Tests the Room-backed repositories on a fresh in-memory database per test. The cases cover
 * transactions read back with their customer and offer, one-time seeding, subscription plan
 * allowance and cleanup, and per-date commission totals. Each repository is built directly over
 * DAOs from the same database. Those that also take an ApiService get one on a loopback base URL
 * that is never called. Concurrency is exercised by running two allowance uses at once on the IO
 * dispatcher.
 */
package com.example.bingwahybrid.data.repository

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.bingwahybrid.data.local.database.AppDatabase
import com.example.bingwahybrid.data.mappers.toEntity
import com.example.bingwahybrid.data.local.database.DatabaseInitializer
import com.example.bingwahybrid.data.offers.repository.OfferRepositoryImpl
import com.example.bingwahybrid.data.remote.api.ApiService
import com.example.bingwahybrid.domain.enums.AppSetting
import com.example.bingwahybrid.domain.enums.AutoReplyType
import com.example.bingwahybrid.domain.enums.RescheduleMode
import com.example.bingwahybrid.domain.enums.SubscriptionType
import com.example.bingwahybrid.domain.enums.TransactionStatus
import com.example.bingwahybrid.domain.model.Customer
import com.example.bingwahybrid.domain.model.RescheduleInfo
import com.example.bingwahybrid.domain.model.SubscriptionPackage
import com.example.bingwahybrid.domain.model.Transaction
import com.example.bingwahybrid.domain.offers.enums.OfferTag
import com.example.bingwahybrid.domain.offers.enums.OfferType
import com.example.bingwahybrid.domain.offers.model.Offer
import com.example.bingwahybrid.domain.repository.CommissionRateRepository
import com.example.bingwahybrid.domain.statistics.model.AgentCommission
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import java.util.UUID

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class LocalRepositoriesTest {
    private lateinit var db: AppDatabase
    // Never called here; the client only fills the repositories' constructors.
    private val api = Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(ApiService::class.java)

    @Before
    fun setUp() {
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun tearDown() = db.close()

    @Test
    fun transactionIsReadBackWithItsCustomerAndOffer() = runBlocking {
        // Reads through this repository return the full customer and offer, as the equality checks
        // below show, so it needs both the customer repository and the offer DAO.
        val customers = CustomerRepositoryImpl(db.customerDao())
        val transactions = TransactionRepositoryImpl(db.transactionDao(), customers, db.offerDao())
        val customer = Customer(id = 42, name = "Ann", phone = "0712345678")
        val offer = Offer(UUID.randomUUID(), "1GB - 1Hr", "*180*5*2*BH*5*1#", 19, OfferType.DATA, OfferTag.OFFER_6)
        customers.insertCustomer(customer)
        db.offerDao().insert(offer.toEntity())
        // A SCHEDULED sale with reschedule info, so the read-back comparison also covers nested
        // fields.
        val sale = Transaction(
            mpesaCode = "SAB12CD34", amount = 19, mpesaMessage = "SAB12CD34 Confirmed.", status = TransactionStatus.SCHEDULED,
            customer = customer, offer = offer,
            rescheduleInfo = RescheduleInfo(UUID.randomUUID(), 1_000L, RescheduleMode.AUTO_RENEW)
        )
        transactions.createTransaction(sale)

        // Whole-object equality requires every field, including the customer, offer and reschedule
        // info, to survive the round trip.
        assertEquals(sale, transactions.getTransactionById(sale.id))
        // One call sets status, response message, internal retries (1) and external retries (2).
        // The lookup by M-Pesa code then returns the updated row.
        transactions.updateTransactionFields(sale.id, TransactionStatus.SUCCESS, "Done", 1, 2)
        assertEquals(
            sale.copy(status = TransactionStatus.SUCCESS, responseMessage = "Done", internalRetries = 1, externalRetries = 2),
            transactions.getTransactionByMpesaCode("SAB12CD34")
        )

        // Deleting the offer keeps the transaction, now without an offer.
        db.offerDao().deleteOfferById(offer.id)
        assertNull(transactions.getLastTransactionForCustomer(customer)?.offer)
    }

    @Test
    fun databaseInitializerSeedsOnce() = runBlocking {
        val settings = SettingsRepositoryImpl(db.settingsDao())
        // The initializer takes the same repository types the app uses, here over the in-memory
        // DAOs.
        val initializer = DatabaseInitializer(settings, OfferRepositoryImpl(db.offerDao(), api), AutoReplyRepositoryImpl(db.autoReplyDao()))

        initializer.initialize()
        // There are still eight offers after two calls, so the second run added nothing.
        initializer.initialize()

        assertEquals(8, db.offerDao().getAllOffers().size)
        assertEquals("true", settings.getSetting(AppSetting.DB_INITIALIZED))
        // Seeding also writes default SIM choices and the auto-reply texts.
        assertEquals("true", settings.getSetting(AppSetting.DIAL_USSD_VIA_SIM_1))
        assertEquals("Failed Request", AutoReplyRepositoryImpl(db.autoReplyDao()).getAutoReplyByType(AutoReplyType.FAILED)?.title)
    }

    @Test
    fun expiredPlanIsCleanedUp() = runBlocking {
        val plans = SubscriptionPlanRepositoryImpl(db.subscriptionPlanDao(), api)
        // Each package is built as id, name, type, price and limit. The unlimited plan has limit
        // 0, and the limited ones have 50 and 20.
        plans.addSubscription(SubscriptionPackage(UUID.randomUUID(), "Weekly", SubscriptionType.UNLIMITED, 100, 0))
        plans.addSubscription(SubscriptionPackage(UUID.randomUUID(), "50 sales", SubscriptionType.LIMITED, 100, 50))
        plans.addSubscription(SubscriptionPackage(UUID.randomUUID(), "20 sales", SubscriptionType.LIMITED, 50, 20))

        plans.cleanupExpiredSubscriptions()

        // After cleanup a single LIMITED plan remains, with limit 70 (50 + 20), and the UNLIMITED
        // plan is gone.
        assertEquals(listOf(SubscriptionType.LIMITED to 70L), plans.getAllPlans().map { it.type to it.limit })
    }

    @Test
    fun limitedPlanAllowsOneSaleAtATime() = runBlocking {
        val plans = SubscriptionPlanRepositoryImpl(db.subscriptionPlanDao(), api)
        // With no plan at all, both checking and using report false.
        assertFalse(plans.hasTransactionAllowance())
        assertFalse(plans.useTransactionAllowance())

        // The check before dialing uses nothing up; the sale's success uses its transaction.
        plans.addSubscription(SubscriptionPackage(UUID.randomUUID(), "1 sale", SubscriptionType.LIMITED, 10, 1))
        assertTrue(plans.hasTransactionAllowance())
        // hasTransactionAllowance only checks, while useTransactionAllowance consumes. With limit
        // 1, one use leaves nothing, so both calls then report false.
        assertTrue(plans.useTransactionAllowance())
        assertFalse(plans.hasTransactionAllowance())
        assertFalse(plans.useTransactionAllowance())

        // Two sales that succeed at the same moment use up two transactions, not one.
        plans.addSubscription(SubscriptionPackage(UUID.randomUUID(), "2 sales", SubscriptionType.LIMITED, 20, 2))
        // Two coroutines on the IO dispatcher use the allowance at the same time. Both must
        // succeed and a third use must fail, which means each took exactly one of the two.
        val together = (1..2).map { async(Dispatchers.IO) { plans.useTransactionAllowance() } }.awaitAll()
        assertEquals(listOf(true, true), together)
        assertFalse(plans.useTransactionAllowance())
    }

    @Test
    fun commissionsAddUpPerDate() = runBlocking {
        // A rate repository fixed at 0.1. The amounts below are passed to addCommission as
        // ready-made commissions.
        val commissions = AgentCommissionRepositoryImpl(db.agentCommissionDao(), object : CommissionRateRepository {
            override suspend fun getCommissionRateForAmount(amount: Int) = 0.1
        })
        commissions.addCommission(AgentCommission("2025-01-02", 1.5))
        commissions.addCommission(AgentCommission("2025-01-02", 2.0))

        // Fetching fills agentCommissions in the order of the dates asked for. The second date
        // sums its two entries (1.5 + 2.0 = 3.5), and the first, which has none, gets 0.0.
        commissions.fetchCommissionForDates(listOf("2025-01-01", "2025-01-02"))

        assertEquals(
            listOf(AgentCommission("2025-01-01", 0.0), AgentCommission("2025-01-02", 3.5)),
            commissions.agentCommissions.value
        )
    }
}
