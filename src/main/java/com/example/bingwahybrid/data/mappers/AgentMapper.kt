/*
 * Copies the API's agent fields one for one into the domain Agent.
 */
package com.example.bingwahybrid.data.mappers

import com.example.bingwahybrid.data.remote.api.response.AgentResponse
import com.example.bingwahybrid.domain.model.Agent

fun AgentResponse.toDomain(): Agent =
    Agent(
        id = id,
        firstName = firstName,
        lastName = lastName,
        email = email,
        phone = phone
    )
