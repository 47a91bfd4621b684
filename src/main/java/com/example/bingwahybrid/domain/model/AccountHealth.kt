package com.example.bingwahybrid.domain.model

/** The backend's view of the agent's account: a paid subscription, connected devices, an active SiteLink. */
data class AccountHealth(
    val hasPaid: Boolean,
    val devices: Int,
    val siteLinkActive: Boolean
)
