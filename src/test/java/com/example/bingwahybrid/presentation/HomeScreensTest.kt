/*
 * Checks the home, settings, update and hybrid connect screens. Each test launches MainActivity
 * with ActivityScenario after writing a logged-in agent straight into the repositories instead of
 * going through the login screens. createEmptyComposeRule launches no activity, so startLoggedIn
 * does that, and the tests close the scenario through use. Writes wait for the database seeding
 * flag, and service starts and stops are read from the Robolectric shadow application's queues of
 * started and stopped service intents.
 */
package com.example.bingwahybrid.presentation

import android.content.Intent
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isOff
import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.bingwahybrid.MainActivity
import com.example.bingwahybrid.MyApplication
import com.example.bingwahybrid.StandInServer
import com.example.bingwahybrid.data.di.WorkerEntryPoint
import com.example.bingwahybrid.domain.engine.UssdDialerService
import com.example.bingwahybrid.domain.enums.AppSetting
import com.example.bingwahybrid.domain.enums.AppState
import com.example.bingwahybrid.domain.enums.ProcessingMode
import com.example.bingwahybrid.domain.enums.TransactionStatus
import com.example.bingwahybrid.domain.model.Customer
import com.example.bingwahybrid.domain.model.Transaction
import com.example.bingwahybrid.domain.services.SmsProcessingService
import dagger.hilt.android.EntryPointAccessors
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Home, settings, check for updates and hybrid connect, from a start of MainActivity with an agent logged in. */
@RunWith(AndroidJUnit4::class)
class HomeScreensTest {

    companion object {
        @ClassRule @JvmField val server = StandInServer()
    }

    @get:Rule
    val rule = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<MyApplication>()
    private val graph = EntryPointAccessors.fromApplication(app, WorkerEntryPoint::class.java)
    /**
     * The same repository sets up the agent and is read back to check what the screens saved.
     */
    private val settings = graph.settingsRepository()

    /** Services left running by an earlier test in this JVM would keep the app from starting them again. */
    @Before
    fun noServicesRunning() {
        // The flags sit on the services' companions and so live across tests in one JVM; they are
        // cleared before each test.
        SmsProcessingService.isRunning = false
        UssdDialerService.isRunning = false
    }

    /** Seeded database, an agent logged in as LoginUserUseCase leaves it, then the app started: splash, then home. */
    private fun startLoggedIn(): ActivityScenario<MainActivity> = runBlocking {
        awaitSeeding()
        // A random email gives each call a new agent on the class-wide server.
        val email = "agent-${UUID.randomUUID()}@example.com"
        server.createAgent(email, "2468")
        val details = graph.authRepository().loginUser(email, "2468")
        // The agent, token and AGENT_ID are all written before the launch below, so waiting for
        // "Home" confirms the app accepted this state.
        graph.authRepository().saveAgent(details.agent)
        settings.saveAccessToken(details.token)
        settings.saveSetting(AppSetting.AGENT_ID, details.agent.id)
        ActivityScenario.launch(MainActivity::class.java).also { rule.waitForText("Home") }
    }

    /**
     * DB_INITIALIZED is stored as the text "true"; nothing is written before it appears.
     */
    private fun awaitSeeding() = rule.waitUntil(10_000) { runBlocking { settings.getSetting(AppSetting.DB_INITIALIZED) } == "true" }

    /** Waits, letting the main looper run the view model's coroutines, until [setting] passes [check]. */
    private fun awaitSetting(setting: AppSetting, check: (String) -> Boolean) =
        rule.waitUntil(10_000) { rule.waitForIdle(); check(runBlocking { settings.getSetting(setting) }) }

    /** Waits until the settings switch labelled [label] shows [on] (the screen reads the switches after it opens). */
    private fun awaitSwitch(label: String, on: Boolean) = rule.waitUntil(5_000) {
        // Matches only nodes that have the label and are in the wanted toggle state, so an empty
        // result means not yet.
        rule.onAllNodes(hasText(label) and if (on) isOn() else isOff()).fetchSemanticsNodes().isNotEmpty()
    }

    /** The services named by the intents [next] hands out, until both the SMS and the dialer service are among them. */
    private fun awaitSmsAndDialer(next: () -> Intent?) {
        val wanted = setOf(SmsProcessingService::class.java.name, UssdDialerService::class.java.name)
        val seen = mutableSetOf<String>()
        rule.waitUntil(10_000) {
            // generateSequence drains the shadow's queue until next returns null. Names seen in
            // earlier polls stay in seen, so the two services may turn up in different polls.
            generateSequence(next).forEach { seen += it.component!!.className }
            seen.containsAll(wanted)
        }
    }

    @Test
    fun homeShowsTheStateAndTodaysCountsAndStartsAndStopsTheServices() {
        runBlocking {
            awaitSeeding()
            graph.customerRepository().insertCustomer(Customer(id = 0, name = "Ann", phone = "0712345678"))
            // Read back after the insert to get the customer as stored, which the transactions
            // then refer to.
            val ann = graph.customerRepository().getCustomerByPhone("0712345678")
            // Two SUCCESS and one FAILED, made today, give "Successful today: 2" and "Failed
            // today: 1" on home.
            listOf(TransactionStatus.SUCCESS, TransactionStatus.SUCCESS, TransactionStatus.FAILED).forEach {
                graph.transactionRepository().createTransaction(Transaction(amount = 50, status = it, customer = ann, offer = null))
            }
        }
        startLoggedIn().use {
            listOf("App: Stopped", "Successful today: 2", "Failed today: 1", "Processing mode: BASIC", "Subscription: no active plan")
                .forEach { rule.waitForText(it) }
            val shadow = shadowOf(app)
            // Draining these intents now means the check after Stop can only pass on stops that
            // the Stop button issued.
            awaitSmsAndDialer { shadow.nextStoppedService } // the stopped state at start

            rule.click("Start")
            rule.waitForText("App: Running")
            // The screen text and the app control's state flow must agree.
            assertEquals(AppState.STATE_RUNNING, graph.getAppControl().appState.value)
            awaitSmsAndDialer { shadow.nextStartedService }

            rule.click("Stop")
            rule.waitForText("App: Stopped")
            awaitSmsAndDialer { shadow.nextStoppedService }
        }
    }

    @Test
    fun settingsPersistAcrossARestartAndResetPutsTheDefaultsBack() {
        startLoggedIn().use { scenario ->
            rule.click("Settings")
            rule.click("ADVANCED")
            // The switch starts on, and the test waits until the screen has read it before
            // tapping.
            awaitSwitch("Till messages", on = true)
            rule.click("Till messages")
            awaitSetting(AppSetting.PROCESS_TILL_MESSAGES) { it == "false" }
            // The ADVANCED click shows up in the repository's processing mode flow, which the
            // selection after the restart relies on.
            rule.waitUntil(5_000) { settings.getProcessingMode().value == ProcessingMode.ADVANCED }

            // Rebuilds the activity, so the switch and mode below come from stored settings, not
            // from screen state.
            scenario.recreate()
            rule.waitForText("Processing mode")
            awaitSwitch("Till messages", on = false)
            rule.onNode(hasText("ADVANCED") and isSelectable()).assertIsSelected()

            rule.click("Reset settings")
            awaitSwitch("Till messages", on = true)
            // Reset restores the stored value as well as the switch.
            assertEquals("true", runBlocking { settings.getSetting(AppSetting.PROCESS_TILL_MESSAGES) })
        }
    }

    @Test
    fun checkForUpdatesShowsTheVersionTheBackendServes() {
        // Set on the server before launch; home shows the version unasked, and the button then
        // gives the full details.
        server.post("__test/app-version", """{"versionName":"2.5.0","releaseNotes":"Faster dialing"}""")
        startLoggedIn().use {
            rule.waitForText("Update available: 2.5.0")
            rule.click("Check for updates")
            listOf("Latest version: 2.5.0", "An update is available", "Faster dialing").forEach { rule.waitForText(it) }
        }
    }

    @Test
    fun hybridConnectRefusesAnEmptyIdThenConnectsWithANewOne() = runBlocking<Unit> {
        startLoggedIn().use {
            rule.click("Hybrid connect")
            rule.click("Connect")
            rule.waitForText("Enter a connect ID")
            // The empty ID is refused and nothing is stored: the setting stays "".
            assertEquals("", settings.getSetting(AppSetting.APP_CONNECT_ID))
            rule.waitForText("Not connected")

            rule.click("Get a connect ID")
            // The new ID is stored first; the screen is then expected to show the same text.
            awaitSetting(AppSetting.APP_CONNECT_ID) { it.isNotEmpty() }
            rule.waitForText(settings.getSetting(AppSetting.APP_CONNECT_ID)) // the screen holds the new id too
            rule.click("Connect")
            // Connecting is given 20 s, longer than the default wait.
            rule.waitForText("Connected", 20_000)
        }
    }
}
