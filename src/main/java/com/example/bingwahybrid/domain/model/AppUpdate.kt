package com.example.bingwahybrid.domain.model

/** The newest app version the backend offers; [updateAvailable] when it is newer than this install. */
data class AppUpdate(
    val versionName: String,
    val updateAvailable: Boolean,
    val releaseNotes: String?
)
