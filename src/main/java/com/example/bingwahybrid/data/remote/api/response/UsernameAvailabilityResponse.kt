/*
 * Reply data telling whether a requested username is still free to use.
 */
package com.example.bingwahybrid.data.remote.api.response

data class UsernameAvailabilityResponse(
    val available: Boolean
)
