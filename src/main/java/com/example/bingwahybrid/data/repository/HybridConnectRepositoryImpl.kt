package com.example.bingwahybrid.data.repository

import com.example.bingwahybrid.data.remote.api.ApiService
import com.example.bingwahybrid.domain.repository.HybridConnectRepository
import com.example.bingwahybrid.domain.repository.SettingsRepository

class HybridConnectRepositoryImpl(
    private val apiService: ApiService,
    private val settingsRepository: SettingsRepository
) : HybridConnectRepository
