package com.example.bingwahybrid.domain.model

import com.example.bingwahybrid.domain.enums.SubscriptionType
import java.util.UUID

/**
 * What an agent can buy: a LIMITED package adds [limit] transactions, an UNLIMITED one is valid
 * for [limit] days.
 */
data class SubscriptionPackage(
    val id: UUID,
    val name: String,
    val type: SubscriptionType,
    val price: Int,
    val limit: Long
)
