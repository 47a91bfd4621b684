/*
 * Runs the SiteLink screens of MainActivity against the StandInServer. It checks the server's
 * records through calls made with a token from token(). The first test has another agent take
 * "mama-data" so the request form's availability error shows. The agent then requests, activates,
 * deactivates, edits, adds and removes an offer, and deletes its SiteLink, with server and local
 * Room checks along the way. The second test registers a connect ID, starts the SMS and socket
 * services, emits a portal event through a test route, and polls for the transaction by the
 * portal's id.
 */
package com.example.bingwahybrid.presentation

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.bingwahybrid.MainActivity
import com.example.bingwahybrid.MyApplication
import com.example.bingwahybrid.StandInServer
import com.example.bingwahybrid.data.di.WorkerEntryPoint
import com.example.bingwahybrid.data.local.database.AppDatabase
import com.example.bingwahybrid.domain.enums.AppSetting
import com.example.bingwahybrid.domain.services.SmsProcessingService
import com.example.bingwahybrid.domain.services.socket.SocketForegroundService
import dagger.hilt.android.EntryPointAccessors
import java.util.UUID
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** The SiteLink job from MainActivity against the stand-in server. */
@RunWith(AndroidJUnit4::class)
class SiteLinkScreensTest {

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val graph = EntryPointAccessors.fromApplication(
        ApplicationProvider.getApplicationContext<MyApplication>(), WorkerEntryPoint::class.java
    )
    /**
     * Fresh per test, since JUnit makes a new instance for each test method.
     */
    private val email = "agent-${UUID.randomUUID()}@example.com"
    private val pin = "2468"

    /** The stand-in's own sign-in, for setup and checks the screens do not show. */
    private fun token(agent: String = email) =
        server.post("auth/login", """{"email":"$agent","pin":"$pin"}""").getJSONObject("data").getString("token")

    private fun waitForScreen(vararg texts: String) =
        rule.waitUntil(15_000) { rule.screenTexts().let { shown -> texts.all { it in shown } } }

    @Test
    fun agentRequestsEditsActivatesSellsOffersAndDeletesItsSiteLink() {
        val other = "other-${UUID.randomUUID()}@example.com"
        server.createAgent(other, pin)
        // Another agent takes the username first, so the agent's own request with it is refused.
        server.post("sitelink", """{"siteName":"Mama","accountType":"TILL","accountNumber":"1","username":"mama-data"}""", token(other))
        server.createAgent(email, pin)
        val token = token()
        // Registers a device named "Pixel 8", which the SiteLink screen later lists.
        server.post("devices/connect-id", """{"deviceModel":"Pixel 8"}""", token)

        rule.logIn(email, pin)
        rule.click("SiteLink")
        rule.click("Request SiteLink")
        // An empty form is refused with the message awaited next.
        rule.click("Request")
        rule.waitForText("Enter the site name, account number and username")
        rule.type("Site name", "Jane's Bundles")
        rule.click("Paybill")
        rule.type("Account number", "123456")
        rule.type("Username", "mama-data")
        rule.click("Request")
        rule.waitForText("Username mama-data is not available")
        // Replaced rather than typed, because type() would add to "mama-data".
        rule.onNodeWithText("Username").performTextReplacement("jane-bundles")
        rule.click("Request")

        waitForScreen("Jane's Bundles", "Paybill 123456", "Status: inactive")
        // The link shown ends with the chosen username.
        assertTrue(rule.screenTexts().any { it.endsWith("/s/jane-bundles") })
        rule.waitForText("Pixel 8")
        rule.click("Activate")
        rule.waitForText("Status: active")
        // Activation reaches the server, not just the screen.
        assertTrue(server.get("sitelink/mine", token).getJSONObject("data").getBoolean("isActive"))
        rule.click("Deactivate")
        rule.waitForText("Status: inactive")

        rule.click("Edit")
        waitForScreen("Edit SiteLink", "Jane's Bundles")
        rule.onNodeWithText("Site name").performTextReplacement("Jane's Data")
        rule.click("Save")
        waitForScreen("Jane's Data", "Add offers")
        assertEquals("Jane's Data", server.get("sitelink/mine", token).getJSONObject("data").getString("siteName"))
        // Opens the app's database file by name to read the locally stored SiteLink.
        val db = Room.databaseBuilder(rule.activity, AppDatabase::class.java, "bingwa_hybrid_database").build()
        db.query("SELECT username FROM site_link_table", null).use { it.moveToFirst(); assertEquals("jane-bundles", it.getString(0)) }
        db.close()

        rule.click("Add offers")
        rule.waitForText("Eligible Reload Packages")
        rule.waitUntil(15_000) { rule.onAllNodesWithContentDescription("Add Offer").fetchSemanticsNodes().isNotEmpty() }
        // Adds the first eligible package; the server then lists exactly one offer for the agent.
        rule.onAllNodesWithContentDescription("Add Offer")[0].performClick()
        rule.waitUntil(15_000) { server.get("offers/mine", token).getJSONArray("data").length() == 1 }
        rule.onNodeWithContentDescription("Back").performClick()
        // The name to wait for is taken from the server's record of the added offer.
        waitForScreen(server.get("offers/mine", token).getJSONArray("data").getJSONObject(0).getString("name"))
        rule.onNodeWithContentDescription("Delete Offer").performClick()
        rule.waitForText("No offers on your SiteLink yet")
        assertEquals(0, server.get("offers/mine", token).getJSONArray("data").length())

        rule.click("Delete")
        rule.waitForText("You have no SiteLink yet")
        // After the delete, fetching the agent's SiteLink throws.
        assertTrue(runCatching { server.get("sitelink/mine", token) }.isFailure)
    }

    @Test
    fun siteLinkPaymentFromThePortalBecomesATransactionWithThePortalsId() = runBlocking<Unit> {
        server.createAgent(email, pin)
        rule.logIn(email, pin)
        val settings = graph.settingsRepository()
        // Uses the token that the login on screen saved.
        val connectId = server.post("devices/connect-id", """{"deviceModel":"Pixel 8"}""", settings.getAccessToken())
            .getJSONObject("data").getString("connectId")
        // Stored before the socket service is created; the service then has 20 s to report
        // isConnected.
        settings.saveSetting(AppSetting.APP_CONNECT_ID, connectId)
        // Created with no start command; it is destroyed at the end.
        val intake = Robolectric.buildService(SmsProcessingService::class.java).create()
        // get() gives the service instance, whose socketService is used for the connection state
        // and for cleanup.
        val socket = Robolectric.buildService(SocketForegroundService::class.java).create().startCommand(0, 1).get().socketService
        withTimeout(20_000) { socket.isConnected.first { it } }

        val portalId = UUID.randomUUID()
        val message = "BHSL SLK4H7XYZ1 Confirmed. Ksh50.00 from 0711000222 for 0722333444 on 16/12/26 at 9:05 PM"
        val payload = JSONObject().put("transactionId", portalId.toString()).put("message", message)
        // Emits the event to this connect ID, with the portal's own transaction id in the payload.
        server.post("__test/portal/emit", JSONObject().put("connectId", connectId).put("event", "sitelink.transaction").put("payload", payload).toString())

        val sale = withTimeout(20_000) {
            // Polls every 100 ms, within the 20 s timeout, for a transaction stored under the
            // portal's UUID.
            var found = graph.transactionRepository().getTransactionById(portalId)
            while (found == null) {
                delay(100)
                found = graph.transactionRepository().getTransactionById(portalId)
            }
            found
        }
        assertEquals("SLK4H7XYZ1", sale.mpesaCode)
        assertEquals(50, sale.amount)
        // The customer is the number after "for", not the payer 0711000222.
        assertEquals("0722333444", sale.customer.phone)
        socket.cleanup()
        intake.destroy()
    }

    companion object {
        @ClassRule
        @JvmField
        val server = StandInServer()
    }
}
