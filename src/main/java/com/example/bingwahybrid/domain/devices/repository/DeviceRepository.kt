package com.example.bingwahybrid.domain.devices.repository

import com.example.bingwahybrid.domain.devices.model.Device

/**
 * Contract for retrieving the agent's devices.
 */
interface DeviceRepository {
    /**
     * Suspends, so callers need a coroutine or another suspend function.
     */
    suspend fun getAgentDevices(): List<Device>
}
