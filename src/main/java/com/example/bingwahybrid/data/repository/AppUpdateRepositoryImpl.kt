package com.example.bingwahybrid.data.repository

import android.content.Context
import com.example.bingwahybrid.data.remote.api.ApiService
import com.example.bingwahybrid.domain.repository.AppUpdateRepository
import com.example.bingwahybrid.domain.repository.SettingsRepository

class AppUpdateRepositoryImpl(
    private val context: Context,
    private val apiService: ApiService,
    private val settingsRepository: SettingsRepository
) : AppUpdateRepository
