/*
 * Login request body: the email and PIN that are sent together to sign in.
 */
package com.example.bingwahybrid.data.remote.api.request

data class LoginRequest(
    val email: String,
    val pin: String
)
