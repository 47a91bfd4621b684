/*
 * Drives the app's socket layer end to end. connect registers and logs in a fresh agent through
 * the real repositories, fetches a connect id from the server and starts SocketForegroundService.
 * Each test then posts portal commands through the server and polls the acknowledgements the app
 * sends back. emit, acks and awaitAcks all key on connectId, so connect must run before any of
 * them. State written through deps is what the service reads, because both come from the same
 * application graph.
 */
package com.example.bingwahybrid.domain.portal

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.example.bingwahybrid.StandInServer
import com.example.bingwahybrid.data.di.WorkerEntryPoint
import com.example.bingwahybrid.domain.enums.AppSetting
import com.example.bingwahybrid.domain.enums.AppState
import com.example.bingwahybrid.domain.enums.TransactionStatus
import com.example.bingwahybrid.domain.model.Customer
import com.example.bingwahybrid.domain.model.Transaction
import com.example.bingwahybrid.domain.services.SocketService
import com.example.bingwahybrid.domain.services.socket.SocketForegroundService
import dagger.hilt.android.EntryPointAccessors
import java.util.UUID
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The app's SocketServiceImpl (real Hilt graph, relays and database), kept connected by
 * SocketForegroundService, answering the stand-in portal's commands.
 */
@RunWith(RobolectricTestRunner::class)
class PortalSocketTest {

    private val deps = EntryPointAccessors.fromApplication(
        ApplicationProvider.getApplicationContext<Application>(), WorkerEntryPoint::class.java
    )
    /**
     * create() is called inside connect, so the service exists only once connect starts.
     * startCommand comes later, after the token and connect id are stored.
     */
    private val service = Robolectric.buildService(SocketForegroundService::class.java)
    private lateinit var socket: SocketService
    private lateinit var connectId: String

    /** A new agent logs in through the app's AuthRepository, gets a connect id and starts the service. */
    private suspend fun connect() {
        val settings = deps.settingsRepository()
        socket = service.create().get().socketService
        // Polls every 50 ms, for up to 10 s, until DB_INITIALIZED reads "true". The offers.sync
        // checks count the rows present from then on.
        withTimeout(10_000) { while (settings.getSetting(AppSetting.DB_INITIALIZED) != "true") delay(50) }
        // A random address keeps each test's agent new, since the server is shared by every test
        // in the class.
        val email = "agent-${UUID.randomUUID()}@example.com"
        val auth = deps.authRepository()
        auth.registerAgent("Jane", "", email, "0712345678")
        auth.verifyOtp(email, server.get("__test/otp?email=$email").getJSONObject("data").getString("otp"))
        auth.setupPin(email, "2468")
        val details = auth.loginUser(email = email, pin = "2468")
        auth.saveAgent(details.agent)
        settings.saveAccessToken(details.token)
        // The connect id is requested with the login token and saved under APP_CONNECT_ID before
        // the service is started.
        connectId = server.post("devices/connect-id", """{"deviceModel":"Pixel 8"}""", details.token)
            .getJSONObject("data").getString("connectId")
        settings.saveSetting(AppSetting.APP_CONNECT_ID, connectId)

        service.startCommand(0, 1)
        // Suspends until isConnected emits true, failing after 20 s.
        withTimeout(20_000) { socket.isConnected.first { it } }
    }

    @Test
    fun portalSetsTheAppStateAndSyncsUpdatesAndDeletesOffers() = runBlocking {
        connect()
        emit("app_state.set", JSONObject().put("state", "STATE_FLYING")) // malformed: no change, no ack
        emit("app_state.set", JSONObject().put("state", "state_running"))
        // single() also proves that the malformed first command sent no ack. The upper-case reply
        // shows that the lower-case name was accepted.
        assertEquals("STATE_RUNNING", awaitAcks("app_state.set.ack").single().getString("state"))
        assertEquals(AppState.STATE_RUNNING, deps.getAppControl().appState.value)

        emit("offers.sync")
        val seeded = awaitAcks("offers.sync.ack")[0].getJSONArray("offers")
        assertEquals(8, seeded.length())
        // put changes the seeded element in place and returns it, so edited keeps its id and every
        // other field.
        val edited = seeded.getJSONObject(0).put("name", "2 GB - 1 Day").put("price", 99)
        val deletedId = seeded.getJSONObject(1).getString("id")
        emit("offer.update", JSONObject().put("offer", edited))
        assertEquals("2 GB - 1 Day", awaitAcks("offer.update.ack")[0].getJSONObject("offer").getString("name"))
        emit("offer.delete", deletedId)
        assertEquals(deletedId, awaitAcks("offer.delete.ack")[0].getString("offerId"))

        emit("offers.sync")
        // Acks accumulate per event, so the second sync's ack is at index 1 and awaitAcks must
        // wait for two.
        val stored = awaitAcks("offers.sync.ack", 2)[1].getJSONArray("offers")
        val byId = (0 until stored.length()).map { stored.getJSONObject(it) }.associateBy { it.getString("id") }
        // Eight seeded offers minus the one deleted leaves 7.
        assertEquals(7, byId.size)
        assertFalse(deletedId in byId)
        assertEquals(99, byId.getValue(edited.getString("id")).getInt("price"))

        service.destroy()
        assertFalse(socket.isConnected.value)
    }

    @Test
    fun portalPagesTransactionsAndCountsKpis() = runBlocking {
        val customers = deps.customerRepository()
        // The customer and three transactions are written before connect, so they are already
        // stored when the service answers.
        customers.insertCustomer(Customer(id = 0, name = "Ann", phone = "0712345678"))
        val ann = customers.getCustomerByPhone("0712345678")
        listOf("A" to TransactionStatus.SUCCESS, "B" to TransactionStatus.SUCCESS, "C" to TransactionStatus.FAILED)
            .forEach { (code, status) ->
                deps.transactionRepository().createTransaction(
                    Transaction(mpesaCode = code, amount = 50, status = status, customer = ann, offer = null)
                )
            }
        connect()

        // Offset 1 skips A and limit 2 takes B and C. Each row comes back as its own ack carrying
        // current and total: 1 of 2, then 2 of 2.
        emit("transactions.sync", JSONObject().put("offset", 1).put("limit", 2))
        val page = awaitAcks("transactions.sync.ack", 2)
        assertEquals(listOf("B", "C"), page.map { it.getJSONObject("transaction").getString("mpesaCode") })
        assertEquals(listOf(1 to 2, 2 to 2), page.map { it.getInt("current") to it.getInt("total") })

        // Counting the acks already present lets the wait end only on the one that answers this
        // emit.
        val before = acks("kpis.sync.ack").size
        emit("kpis.sync")
        val kpis = awaitAcks("kpis.sync.ack", before + 1).last().getJSONObject("kpis")
        // A and B succeeded and C failed, giving 2, 1 and 0.
        assertEquals(listOf(2, 1, 0), listOf("successCount", "failedCount", "limitedTokens").map { kpis.getInt(it) })
        socket.cleanup()
    }

    @Test
    fun afterANetworkDropEachCommandIsAnsweredOnceAndMalformedOnesCrashNothing() = runBlocking {
        val uncaught = mutableListOf<Throwable>()
        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        // Exceptions thrown on background threads would not fail the test by themselves, so any
        // uncaught one is collected here. The default handler is restored in finally.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(uncaught) { uncaught += e } }
        try {
            connect()
            // The server cuts this device's socket. The test waits for isConnected to go false and
            // then true again before sending any command.
            server.post("__test/portal/drop", JSONObject().put("connectId", connectId).toString())
            withTimeout(10_000) { socket.isConnected.first { !it } }
            withTimeout(20_000) { socket.isConnected.first { it } }

            // Three malformed commands come before the state query, so a crash or stray ack caused
            // by them shows up in the checks below.
            emit("command.app.set_state", JSONObject().put("state", "STATE_FLYING"))
            emit("transaction.retry", JSONObject())
            emit("transaction.delete", JSONObject().put("transactionId", "42"))
            emit("command.app.get_state", JSONObject())
            assertEquals(deps.getAppControl().appState.value.name, awaitAcks("command.app.get_state_ack")[0].getString("state"))
            Thread.sleep(500)
            // The 500 ms pause gives any duplicate answer time to arrive. More than one ack would
            // mean the command was handled twice after the reconnect.
            assertEquals(1, acks("command.app.get_state_ack").size)
            assertEquals(emptyList<Throwable>(), synchronized(uncaught) { uncaught.toList() })
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(defaultHandler)
            socket.cleanup()
        }
    }

    /**
     * With a null payload, JSONObject.put removes the key, so the command goes out without a
     * payload field.
     */
    private fun emit(event: String, payload: Any? = null) {
        server.post("__test/portal/emit", JSONObject().put("connectId", connectId).put("event", event).put("payload", payload).toString())
    }

    private fun acks(event: String): List<JSONObject> {
        val data = server.get("__test/portal/acks?connectId=$connectId&event=$event").getJSONArray("data")
        return (0 until data.length()).map { data.getJSONObject(it).getJSONObject("payload") }
    }

    /**
     * Polls up to 100 times at 100 ms intervals, about 10 s in all. Once the list holds at least
     * count acks it returns the whole list, so callers index from the first ack.
     */
    private fun awaitAcks(event: String, count: Int = 1): List<JSONObject> {
        repeat(100) {
            val acks = acks(event)
            if (acks.size >= count) return acks
            Thread.sleep(100)
        }
        throw AssertionError("no $count $event from the app")
    }

    companion object {
        /**
         * One server serves every test in the class, so its agents and recorded acks outlive each
         * test.
         */
        @ClassRule
        @JvmField
        val server = StandInServer()
    }
}
