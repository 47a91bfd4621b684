/*
 * Request body naming the subscription package to pay for and the paying phone.
 */
package com.example.bingwahybrid.data.remote.api.request

import java.util.UUID

data class PaymentRequest(
    val packageId: UUID,
    val phone: String
)
