/*
 * Application root. It provides WorkManager's configuration on demand and, at startup, seeds the
 * database on a background coroutine so that onCreate returns without waiting for it.
 */
package com.example.bingwahybrid

import android.app.Application
import android.util.Log
import androidx.work.Configuration
import com.example.bingwahybrid.data.local.database.DatabaseInitializer
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@HiltAndroidApp(Application::class)
class MyApplication : Hilt_MyApplication(), Configuration.Provider {

    @Inject
    lateinit var databaseInitializer: DatabaseInitializer

    /** WorkManager starts on first use with this configuration (ScheduleTransactionWorker). */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        // Seeds settings, the default offers and the auto replies once.
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            // A failure is only logged, and the app keeps starting without the seeded rows. The
            // next process start calls initialize again.
            try {
                databaseInitializer.initialize()
            } catch (e: Exception) {
                Log.e("MyApplication", "Database seeding failed", e)
            }
        }
    }
}
