package com.example.bingwahybrid.domain.repository

/**
 * In ADVANCED mode the network's reply is read off the USSD dialog by UssdAccessibilityService;
 * the dialing side opens a session and waits here for that text.
 */
interface UssdSessionManager {
    fun startSession()
    suspend fun awaitResponse(): String
    fun onUssdResponse(text: String)
    fun resetSession()
}
