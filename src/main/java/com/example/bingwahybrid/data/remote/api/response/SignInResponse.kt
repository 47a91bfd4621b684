package com.example.bingwahybrid.data.remote.api.response

/**
 * The data of a successful login: the bearer token for later calls and the signed-in agent.
 */
data class SignInResponse(
    val token: String,
    val agent: AgentResponse
)
