/*
 * Fetches the current agent's devices by reading the stored agent ID from settings, calling the
 * API with it, and mapping each returned item to a domain Device. A failed HTTP response becomes
 * an exception carrying the server's error message, and any exception is printed and then
 * rethrown.
 */
package com.example.bingwahybrid.data.devices.repository

import com.example.bingwahybrid.data.mappers.toApiError
import com.example.bingwahybrid.data.mappers.toDomain
import com.example.bingwahybrid.data.remote.api.ApiService
import com.example.bingwahybrid.domain.devices.model.Device
import com.example.bingwahybrid.domain.devices.repository.DeviceRepository
import com.example.bingwahybrid.domain.enums.AppSetting
import com.example.bingwahybrid.domain.repository.SettingsRepository
import javax.inject.Inject

class DeviceRepositoryImpl @Inject constructor(
    private val settingsRepository: SettingsRepository,
    private val apiService: ApiService
) : DeviceRepository {
    override suspend fun getAgentDevices(): List<Device>{
        try {
            val id = settingsRepository.getSetting(AppSetting.AGENT_ID)
            val response = apiService.getAgentDevices(id)

            if (response.isSuccessful) {
                // A successful response with no body counts as a failure, unlike a body whose data
                // list is missing.
                val body = response.body() ?: throw Exception("Empty response body")
                // A missing data list is treated as no devices
                return body.data?.map {
                    it.toDomain()
                } ?: emptyList()
            }else {
                throw Exception(response.errorBody().toApiError()?.message ?: "Unknown error")
            }

        } catch (e: Exception) {
            // Only logs; the exception still propagates, so callers must handle failures.
            e.printStackTrace()
            throw e
        }
    }

}
