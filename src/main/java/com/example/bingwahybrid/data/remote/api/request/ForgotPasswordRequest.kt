/*
 * Request body carrying the email for which a PIN reset is requested.
 */
package com.example.bingwahybrid.data.remote.api.request

data class ForgotPasswordRequest(
    val email: String
)
