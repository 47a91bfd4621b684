package com.example.bingwahybrid.domain.repository

interface HybridConnectRepository {
    /** Registers this device with the backend and stores the connect id it gets (APP_CONNECT_ID). */
    suspend fun getConnectId(): String
}
