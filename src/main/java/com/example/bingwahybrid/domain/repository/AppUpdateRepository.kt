package com.example.bingwahybrid.domain.repository

import com.example.bingwahybrid.domain.model.AppUpdate

interface AppUpdateRepository {
    /** Asks the backend for the newest version, compared with this install's version. */
    suspend fun checkForUpdate(): AppUpdate
}
