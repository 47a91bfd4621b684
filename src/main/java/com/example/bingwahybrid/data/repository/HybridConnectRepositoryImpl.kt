/*
 * Requests a new connect ID from the server for this device's model, then stores it as the
 * APP_CONNECT_ID setting before returning it.
 */
package com.example.bingwahybrid.data.repository

import com.example.bingwahybrid.data.remote.api.ApiService
import com.example.bingwahybrid.data.remote.api.bodyOrThrow
import com.example.bingwahybrid.data.remote.api.request.ConnectIdRequest
import com.example.bingwahybrid.domain.enums.AppSetting
import com.example.bingwahybrid.domain.repository.HybridConnectRepository
import com.example.bingwahybrid.domain.repository.SettingsRepository
import com.example.bingwahybrid.domain.utils.DeviceUtils

class HybridConnectRepositoryImpl(
    private val apiService: ApiService,
    private val settingsRepository: SettingsRepository
) : HybridConnectRepository {

    override suspend fun getConnectId(): String {
        val device = apiService.createConnectId(ConnectIdRequest(DeviceUtils.getDeviceModel())).bodyOrThrow()?.data
        val connectId = device?.connectId ?: throw Exception("Empty response body")
        // The ID is saved only after a reply that contains one. A failed request or a missing ID
        // throws before anything is stored.
        settingsRepository.saveSetting(AppSetting.APP_CONNECT_ID, connectId)
        return connectId
    }
}
