package com.example.bingwahybrid.domain.model

/** The last airtime balance read from the network, and when it was read. */
data class AirtimeBalance(
    val balance: Double,
    val updatedAt: Long
)
