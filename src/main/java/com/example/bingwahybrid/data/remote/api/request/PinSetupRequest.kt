/*
 * Request body that sets the PIN for the account with this email.
 */
package com.example.bingwahybrid.data.remote.api.request

data class PinSetupRequest(
    val email: String,
    val pin: String
)
