package com.example.bingwahybrid.domain.enums

enum class AppState {
    STATE_RUNNING,
    STATE_PAUSED,
    STATE_STOPPED;

    companion object {
        /** Case-insensitive; an unknown name throws IllegalArgumentException. */
        fun fromString(value: String): AppState = valueOf(value.uppercase())
    }
}
