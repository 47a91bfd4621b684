/*
 * Request body for a PIN reset: the email, the one-time code and the new PIN.
 */
package com.example.bingwahybrid.data.remote.api.request

data class ResetPasswordRequest(
    val email: String,
    val otp: String,
    val pin: String
)
