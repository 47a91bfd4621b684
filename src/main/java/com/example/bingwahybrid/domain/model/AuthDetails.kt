/*
 * The result of a login: the access token and the agent it belongs to.
 */
package com.example.bingwahybrid.domain.model

data class AuthDetails(
    val token: String,
    val agent: Agent
)
