package com.example.bingwahybrid.data.mappers

import com.example.bingwahybrid.data.remote.api.response.ApiError
import com.google.gson.Gson
import okhttp3.ResponseBody

/**
 * Reads an error reply's body as an [ApiError]; null when there is no body or it is not that JSON.
 */
fun ResponseBody?.toApiError(): ApiError? =
    try {
        this?.charStream()?.use { Gson().fromJson(it, ApiError::class.java) }
    } catch (e: Exception) {
        null
    }
