/*
 * Defines the contract for an event socket: connection state as a StateFlow, per-event listeners,
 * and two callbacks for plain and SiteLink messages.
 */
package com.example.bingwahybrid.domain.services

import kotlinx.coroutines.flow.StateFlow

interface SocketService {
    val isConnected: StateFlow<Boolean>
    fun connect()
    fun disconnect()
    fun sendMessage(event: String, data: Any)
    fun on(event: String, listener: (List<Any>) -> Unit)
    fun off(event: String)
    fun cleanup()
    fun setOnNewMessageListener(listener: (String) -> Unit)
    fun setOnNewSiteLinkMessageListener(listener: (String, String) -> Unit)
}
