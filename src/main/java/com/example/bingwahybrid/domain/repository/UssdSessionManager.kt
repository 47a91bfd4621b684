package com.example.bingwahybrid.domain.repository

interface UssdSessionManager {
    fun resetSession()
}
