/*
 * Request body with the name, email and phone used to register an agent.
 */
package com.example.bingwahybrid.data.remote.api.request

data class RegisterRequest(
    val firstName: String,
    val lastName: String,
    val email: String,
    val phone: String
)
