package com.example.bingwahybrid.domain.utils

object Constants {
    /**
     * The backend and the portal socket. A setting: the system property or environment variable
     * BINGWA_BASE_URL, else the stand-in server on this machine. Keeps its trailing slash.
     */
    val BASE_URL: String = System.getProperty("BINGWA_BASE_URL")
        ?: System.getenv("BINGWA_BASE_URL")
        ?: "http://127.0.0.1:3000/"
}
