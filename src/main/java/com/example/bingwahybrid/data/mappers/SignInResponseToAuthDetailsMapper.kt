package com.example.bingwahybrid.data.mappers

import com.example.bingwahybrid.data.remote.api.response.SignInResponse
import com.example.bingwahybrid.domain.model.AuthDetails

fun SignInResponse.toAuthDetails(): AuthDetails {
    // Keeps the token as returned and maps the nested agent separately.
    return AuthDetails(
        token = this.token,
        agent = this.agent.toDomain()
    )
}
