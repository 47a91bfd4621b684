package com.example.bingwahybrid.domain.utils

object Constants {
    /**
     * The backend's address, a setting: the system property or environment variable BASE_URL, else
     * the stand-in server on this machine. Retrofit needs the trailing slash.
     */
    val BASE_URL: String = System.getProperty("BASE_URL") ?: System.getenv("BASE_URL") ?: "http://127.0.0.1:3000/"
}
