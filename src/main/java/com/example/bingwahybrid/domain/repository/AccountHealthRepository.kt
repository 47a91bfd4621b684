/*
 * Fetches the backend's current view of the agent's account health.
 */
package com.example.bingwahybrid.domain.repository

import com.example.bingwahybrid.domain.model.AccountHealth

interface AccountHealthRepository {
    suspend fun getAccountHealth(): AccountHealth
}
