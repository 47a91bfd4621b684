package com.example.bingwahybrid.data.remote.api

import com.example.bingwahybrid.data.mappers.toApiError
import retrofit2.Response

/**
 * The body of a 2xx reply (null when it has none); any other reply fails with the server's error
 * message when one parses, otherwise "Unknown error".
 */
internal fun <T> Response<T>.bodyOrThrow(): T? {
    if (!isSuccessful) throw Exception(errorBody().toApiError()?.message ?: "Unknown error")
    return body()
}
