package com.example.bingwahybrid.data.mappers

import com.example.bingwahybrid.data.devices.response.DeviceResponse
import com.example.bingwahybrid.domain.devices.model.Device

// Mapper from DeviceResponse (from the API) to a domain-safe Device model.
fun DeviceResponse.toDomain(): Device {
    // Every field copies across unchanged.
    return Device(
        id = this.id,
        connectId = this.connectId,
        appState = this.appState,
        deviceModel = this.deviceModel,
        name = this.name
    )
}
