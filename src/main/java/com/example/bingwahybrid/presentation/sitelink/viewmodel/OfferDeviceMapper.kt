package com.example.bingwahybrid.presentation.sitelink.viewmodel

import com.example.bingwahybrid.domain.devices.model.Device
import com.example.bingwahybrid.domain.offers.model.Offer

// ─────────────────────────────────────────────────────────────────────────────
// SiteLinkViewModel — single responsibility helpers
// ─────────────────────────────────────────────────────────────────────────────

/** Maps each relayed offer's id to the device whose connect id matches its relay device. */
internal class OfferDeviceMapper(private val viewModel: SiteLinkViewModel) {
    fun invoke(devices: List<Device>, offers: List<Offer>) {
        // Offers without a relay device are left out; one whose relay device matches no connect id
        // maps to null. Duplicate offer ids keep the last.
        val newMapping = offers.mapNotNull { offer ->
            offer.relayDevice?.let { deviceId -> offer.id to (devices.firstOrNull { it.connectId == deviceId }) }
        }.toMap()
        viewModel._offerDevices.value = newMapping
    }
}
