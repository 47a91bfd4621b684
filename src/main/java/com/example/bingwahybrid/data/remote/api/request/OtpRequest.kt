/*
 * Request body pairing an email with the one-time code being verified.
 */
package com.example.bingwahybrid.data.remote.api.request

data class OtpRequest(
    val email: String,
    val otp: String
)
