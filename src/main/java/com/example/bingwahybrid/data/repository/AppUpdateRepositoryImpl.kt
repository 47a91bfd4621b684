/*
 * Asks the server whether an update exists for the installed version by sending the app's own
 * version name, and returns the reply's data. It throws on a non-2xx reply or when the data is
 * missing.
 */
package com.example.bingwahybrid.data.repository

import android.content.Context
import com.example.bingwahybrid.data.remote.api.ApiService
import com.example.bingwahybrid.data.remote.api.bodyOrThrow
import com.example.bingwahybrid.domain.model.AppUpdate
import com.example.bingwahybrid.domain.repository.AppUpdateRepository
import com.example.bingwahybrid.domain.repository.SettingsRepository

class AppUpdateRepositoryImpl(
    private val context: Context,
    private val apiService: ApiService,
    private val settingsRepository: SettingsRepository
) : AppUpdateRepository {

    override suspend fun checkForUpdate(): AppUpdate {
        // Package info may carry no version name, and an empty string is sent in that case.
        val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        return apiService.checkForUpdate(versionName).bodyOrThrow()?.data ?: throw Exception("Empty response body")
    }
}
