/*
 * Boots the real application and MainActivity under Robolectric and checks what a first install
 * looks like. The first test freezes the Compose clock so it can catch the splash, then lets the
 * clock run until onboarding appears. It then waits for background seeding and opens the app's
 * on-disk database by name to inspect the seeded offers and auto-replies. The second test walks
 * onboarding to SIM setup and checks that its toggles reach the settings repository. Both tests
 * reach app singletons through the Hilt WorkerEntryPoint, and both wait for seeding before reading
 * settings.
 */
package com.example.bingwahybrid

import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.bingwahybrid.data.di.WorkerEntryPoint
import com.example.bingwahybrid.data.local.database.AppDatabase
import com.example.bingwahybrid.domain.enums.AppSetting
import com.example.bingwahybrid.domain.enums.AutoReplyType
import com.example.bingwahybrid.presentation.click
import com.example.bingwahybrid.presentation.saveScreen
import com.example.bingwahybrid.presentation.screenTexts
import com.example.bingwahybrid.presentation.waitForText
import dagger.hilt.android.EntryPointAccessors
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/** The start job: the real MyApplication seeds its database, and MainActivity shows the splash, then onboarding. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val app = ApplicationProvider.getApplicationContext<MyApplication>()
    /**
     * The entry point hands out the same singletons the running app uses, so the settings read
     * here are the ones the screens write.
     */
    private val graph = EntryPointAccessors.fromApplication(app, WorkerEntryPoint::class.java)

    /**
     * Polls DB_INITIALIZED every 50 ms for up to 10 s. String.toBoolean treats any value other
     * than "true" (ignoring case) as not yet seeded. Past the deadline, check throws with
     * "database not seeded".
     */
    private fun awaitSeeding() = runBlocking {
        val deadline = System.currentTimeMillis() + 10_000
        while (!graph.settingsRepository().getSetting(AppSetting.DB_INITIALIZED).toBoolean()) {
            check(System.currentTimeMillis() < deadline) { "database not seeded" }
            Thread.sleep(50)
        }
    }

    @Test
    fun freshInstallSeedsAndShowsSplashThenOnboarding() {
        // With autoAdvance off, the test clock stands still, so the splash cannot move on before
        // its title is found.
        rule.mainClock.autoAdvance = false
        rule.waitForText("Bingwa Hybrid")
        println("splash: ${rule.screenTexts()}")
        // Letting the clock run again allows the splash to finish and onboarding to replace it.
        rule.mainClock.autoAdvance = true
        rule.waitForText("Sell bundles automatically")
        println("screen: ${rule.screenTexts()}")
        rule.saveScreen(File("target/start-screen.png"))

        awaitSeeding()
        // Opens a second Room instance on the app's database file to read what seeding wrote; it
        // is closed once the checks are done.
        val db = Room.databaseBuilder(app, AppDatabase::class.java, "bingwa_hybrid_database").build()
        val offers = runBlocking { db.offerDao().getAllOffers() }
        offers.forEach { println("offer: ${it.name} Ksh ${it.price} ${it.ussdCode}") }
        assertEquals(8, offers.size)
        // Eight offers with eight distinct prices means each seeded price picks out a single
        // offer.
        assertEquals(8, offers.map { it.price }.distinct().size)
        // Every AutoReplyType value must have a seeded reply row.
        AutoReplyType.entries.forEach { type ->
            assertTrue("reply for $type", runBlocking { db.autoReplyDao().getByType(type) } != null)
        }
        db.close()
        println("state: ${graph.getAppControl().appState.value}")
    }

    @Test
    fun simChoiceMadeOnSimSetupIsStored() = runBlocking<Unit> {
        // Waiting for seeding first means the seeded SIM choices exist before the screen shows
        // them and the taps change them.
        awaitSeeding()
        // Two Next taps and then Get started step through onboarding to the SIM setup screen.
        rule.click("Next")
        rule.click("Next")
        rule.click("Get started")
        rule.waitForText("SIM setup")
        // The seeded choice (payments on both SIMs) is shown before anything is changed.
        rule.waitUntil(5_000) { runCatching { rule.onNodeWithText("Payments on SIM 2").assertIsOn() }.isSuccess }
        rule.click("Dial USSD with SIM 2")
        rule.click("Payments on SIM 2")
        val settings = graph.settingsRepository()
        // Concatenating the two settings lets one comparison confirm both now read "false". The
        // check is retried for up to 5 s until the saved values match.
        rule.waitUntil(5_000) {
            runBlocking { settings.getSetting(AppSetting.DIAL_USSD_VIA_SIM_1) + settings.getSetting(AppSetting.RECEIVE_PAYMENTS_VIA_SIM_2) } == "falsefalse"
        }
        // The payments-on-SIM-1 choice was not touched, so it keeps its seeded value.
        assertEquals("true", graph.settingsRepository().getSetting(AppSetting.RECEIVE_PAYMENTS_VIA_SIM_1))
    }
}
