/*
 * The agent's profile, saved on the phone and updated on the backend.
 */
package com.example.bingwahybrid.domain.model

data class Agent(
    val id: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val phone: String
)
