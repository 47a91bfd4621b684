/*
 * Contract for relays that take a socket service and manage its listeners.
 */
package com.example.bingwahybrid.domain.portal

import com.example.bingwahybrid.domain.services.SocketService

interface SocketRelay {
    fun setup(socketService: SocketService)
    fun registerListeners()
    fun unregisterListeners()
}
