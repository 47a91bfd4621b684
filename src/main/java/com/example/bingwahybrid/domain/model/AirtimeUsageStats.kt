package com.example.bingwahybrid.domain.model

/** Airtime spent on successful offers today. */
data class AirtimeUsageStats(
    val airtimeUsed: Int
)
