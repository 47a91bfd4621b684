package com.example.bingwahybrid.data.remote.api.response

/**
 * Every successful reply wraps its payload in data; data is null when the server sends none.
 */
data class ApiResponse<T>(
    val data: T?
)
