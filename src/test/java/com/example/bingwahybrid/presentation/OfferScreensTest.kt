/*
 * Drives the offers screens of MainActivity after a login on the StandInServer, and checks results
 * by reading offers through a second Room handle opened on the app's database file. openOffers
 * waits for "1.5 GB - 3 Hrs" as the sign that the seeded offer list has loaded. The offers
 * property runs a fresh query on each read, and the handle is closed after each test. Offer
 * settings are changed with the increment and decrement buttons, which tap picks by position. The
 * second test then starts the app's services to check that a payment dials the edited offer.
 */
package com.example.bingwahybrid.presentation

import android.Manifest
import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.bingwahybrid.MainActivity
import com.example.bingwahybrid.StandInServer
import com.example.bingwahybrid.data.di.WorkerEntryPoint
import com.example.bingwahybrid.data.local.database.AppDatabase
import com.example.bingwahybrid.data.mappers.toDomain
import com.example.bingwahybrid.domain.engine.UssdDialerService
import com.example.bingwahybrid.domain.enums.TransactionStatus
import com.example.bingwahybrid.domain.offers.enums.OfferType
import com.example.bingwahybrid.domain.services.SmsProcessingService
import com.example.bingwahybrid.stubs.ShadowUssdNetwork
import com.example.bingwahybrid.stubs.UssdNetwork
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The offers job from the running app: list and filter, add/edit/delete, per-offer settings. */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [ShadowUssdNetwork::class])
class OfferScreensTest {
    companion object {
        @ClassRule @JvmField val server = StandInServer()
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val graph = EntryPointAccessors.fromApplication(app, WorkerEntryPoint::class.java)
    /**
     * Opens the database file by its name as a separate instance; being lazy, it is built on first
     * use.
     */
    private val db by lazy { Room.databaseBuilder(app, AppDatabase::class.java, "bingwa_hybrid_database").build() }
    private val offers get() = runBlocking { db.offerDao().getAllOffers().map { it.toDomain() } }

    @After
    fun closeDb() = db.close()

    private fun openOffers(email: String) {
        server.createAgent(email, "2468")
        rule.logIn(email, "2468")
        rule.click("Offers")
        rule.waitForText("1.5 GB - 3 Hrs")
    }

    /**
     * Finds the node by its current text, which for a filled field is its value, as in the Talk 60
     * and USSD code replacements.
     */
    private fun replace(label: String, value: String) = rule.onNodeWithText(label).performTextReplacement(value)

    /** Waits for the form to show [value] in a text field (it loads the offer from the database). */
    private fun awaitField(value: String) =
        rule.waitUntil(5_000) { rule.onAllNodes(hasSetTextAction() and hasText(value)).fetchSemanticsNodes().isNotEmpty() }

    /** The settings list the incrementers in order: retries, retry interval, then (opened) USSD timeout last. */
    private fun tap(description: String, first: Boolean) {
        val nodes = rule.onAllNodesWithContentDescription(description)
        // Index 0 is the first such button (retries); the last one belongs to the USSD timeout
        // only once that section is open.
        nodes[if (first) 0 else nodes.fetchSemanticsNodes().size - 1].performClick()
        rule.waitForIdle()
    }

    /** The USSD timeout section is the settings list's last item: scrolled to and opened. */
    private fun openUssdTimeout() {
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("USSD Timeout"))
        rule.click("USSD Timeout")
        // The second scroll brings the opened section's field into view so its buttons can be
        // tapped.
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Timeout (seconds)"))
    }

    /** Saves the offer form and waits for the list it returns to. */
    private fun save() {
        rule.click("Save")
        // The form counts as closed once no node shows "Save".
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Save").fetchSemanticsNodes().isEmpty() }
    }

    /**
     * hasText without substring needs the whole text to match, so "0" is not met by "10".
     */
    private fun showsExactly(value: String) =
        rule.waitUntil(5_000) { rule.onAllNodes(hasText(value)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun offersFilterAndAreAddedEditedAndDeleted_badFormsRefused() {
        openOffers("offers@example.com")
        rule.click("Minutes")
        // None of the seeded offers is listed under Minutes.
        rule.waitForText("No offers of this type")

        rule.onNodeWithContentDescription("Add offer").performClick()
        rule.click("Save")
        // An empty form is refused, starting with the name.
        rule.waitForText("Enter the offer name")
        rule.type("Offer name", "Talk 60")
        rule.type("USSD code", "*544*BH#")
        // "4O" holds a letter, so the price is refused until the replacement below.
        rule.type("Price (Ksh)", "4O")
        rule.click("Save")
        rule.waitForText("Enter the price as a whole number")
        replace("Price (Ksh)", "45")
        save()
        rule.waitForText("Talk 60")
        val added = offers.single { it.name == "Talk 60" }
        // No type was picked on the form, which was opened from the Minutes filter, and the stored
        // type is VOICE.
        assertEquals(OfferType.VOICE to 45, added.type to added.price)

        rule.click("Talk 60")
        awaitField("Talk 60")
        replace("Talk 60", "Talk 90")
        save()
        rule.waitForText("Talk 90")
        // The edit keeps the same id and changes only the name.
        assertEquals(listOf("Talk 90"), offers.filter { it.id == added.id }.map { it.name })

        rule.click("Talk 90")
        rule.click("Delete")
        rule.waitForText("No offers of this type")
        assertNull(offers.find { it.id == added.id })
        rule.click("All")
        rule.waitForText("1.5 GB - 3 Hrs")
        // After the delete, the offer count is back to the seeded total.
        assertEquals(8, offers.size)
    }

    @Test
    fun settingsPersistAndTheEditedOfferIsTheOneAPaymentDials() = runBlocking<Unit> {
        UssdNetwork.reset()
        openOffers("settings@example.com")
        // single() makes sure exactly one seeded offer costs 50; that offer is the one edited.
        val edited = offers.single { it.price == 50 }
        rule.click("1.5 GB - 3 Hrs")
        // The field holding the offer's USSD code shows that the form has loaded; the same text
        // then serves as the field's label for replace.
        awaitField("*180*5*2*BH*1*1#")
        replace("Price (Ksh)", "77")
        replace("*180*5*2*BH*1*1#", "*180*9*BH#")
        save()
        rule.waitForText("Ksh 77")

        rule.click("1.5 GB - 3 Hrs")
        rule.click("Offer settings")
        rule.waitForText("Number of retries")
        // Two taps on the first Decrement take the retries down; 0 is checked as stored below.
        repeat(2) { tap("Decrement", first = true) }
        openUssdTimeout()
        tap("Increment", first = false)
        // One Increment on the timeout gives 41 000 ms, which the screen shows as "41" seconds.
        rule.waitUntil(5_000) { offers.single { it.id == edited.id }.ussdTimeoutMillis == 41_000L }
        // Going back and reopening makes the screen reload the values, rather than showing what
        // was just typed.
        rule.onNodeWithContentDescription("Back").performClick()
        rule.click("Offer settings")
        showsExactly("0")
        openUssdTimeout()
        showsExactly("41")
        val stored = offers.single { it.id == edited.id }
        assertEquals(listOf(0, 77), listOf(stored.numberOfRetries, stored.price))
        assertEquals("*180*9*BH#", stored.ussdCode)

        server.buyPlan(graph, "Weekly Unlimited")

        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.SEND_SMS)
        graph.getAppControl().startApp()
        val dialer = Robolectric.buildService(UssdDialerService::class.java).create()
        val sms = "SLK7OFFER1 Confirmed.You have received Ksh77.00 from JOHN DOE 0722000111 on 16/12/26 at 9:05 PM New M-PESA balance is Ksh900.00."
        // The intent is given to buildService, so the single startCommand(0, 1) delivers this one
        // SMS.
        val intake = Robolectric.buildService(SmsProcessingService::class.java, Intent().putExtra("message", sms).putExtra("sender", "MPESA").putExtra("simSlot", 0))
            .create().startCommand(0, 1)
        rule.waitUntil(15_000) {
            runBlocking { graph.transactionRepository().getTransactionByMpesaCode("SLK7OFFER1") }?.status == TransactionStatus.SUCCESS
        }
        intake.destroy()
        // The sale is tied to the edited offer, found by the new price of 77.
        assertEquals(edited.id, graph.transactionRepository().getTransactionByMpesaCode("SLK7OFFER1")!!.offer?.id)
        // The network tells a second request for the same bundle and number apart: the edited code was dialed.
        assertTrue(UssdNetwork.answer("*180*9*0722000111#")!!.text.contains("already been recommended"))
        dialer.destroy()
    }
}
