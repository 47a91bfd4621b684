/*
 * The agent profile fields that the server returns inside a sign-in reply.
 */
package com.example.bingwahybrid.data.remote.api.response

data class AgentResponse(
    val id: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val phone: String
)
