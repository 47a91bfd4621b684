/*
 * Request body that sends the device model when asking for a connect ID.
 */
package com.example.bingwahybrid.data.remote.api.request

data class ConnectIdRequest(
    val deviceModel: String
)
