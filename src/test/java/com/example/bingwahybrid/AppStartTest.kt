package com.example.bingwahybrid

import androidx.room.Room
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.bingwahybrid.data.di.WorkerEntryPoint
import com.example.bingwahybrid.data.local.database.AppDatabase
import com.example.bingwahybrid.domain.enums.AppSetting
import com.example.bingwahybrid.domain.enums.AutoReplyType
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The start job: the real MyApplication seeds its database, and MainActivity opens. */
@RunWith(AndroidJUnit4::class)
class AppStartTest {

    @Test
    fun appStartsAndSeedsSettingsOffersAndReplies() = runBlocking<Unit> {
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        val graph = EntryPointAccessors.fromApplication(app, WorkerEntryPoint::class.java)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val deadline = System.currentTimeMillis() + 10_000
            while (!graph.settingsRepository().getSetting(AppSetting.DB_INITIALIZED).toBoolean()) {
                check(System.currentTimeMillis() < deadline) { "database not seeded" }
                Thread.sleep(50)
            }

            val db = Room.databaseBuilder(app, AppDatabase::class.java, "bingwa_hybrid_database").build()
            val offers = db.offerDao().getAllOffers()
            offers.forEach { println("offer: ${it.name} Ksh ${it.price} ${it.ussdCode}") }
            assertEquals(8, offers.size)
            assertEquals(8, offers.map { it.price }.distinct().size)
            AutoReplyType.entries.forEach { type ->
                assertTrue("reply for $type", db.autoReplyDao().getByType(type) != null)
            }
            assertEquals("true", graph.settingsRepository().getSetting(AppSetting.RECEIVE_PAYMENTS_VIA_SIM_1))
            println("state: ${graph.getAppControl().appState.value}")
            db.close()
            scenario.onActivity { println("screen: ${it.javaClass.simpleName} resumed") }
        }
    }
}
