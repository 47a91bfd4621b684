package com.example.bingwahybrid.domain.model

import com.example.bingwahybrid.domain.enums.PaymentStatus
import java.util.UUID

/** A payment the backend bills the agent for one subscription package. */
data class Payment(
    val id: String,
    val packageId: UUID,
    val amount: Int,
    val phone: String,
    val status: PaymentStatus
)
