package com.example.bingwahybrid.data.remote.api.response

/**
 * The body of a non-2xx reply.
 */
data class ApiError(
    val message: String?
)
