/*
 * A buyer known by phone; a new one has zero balance, is neither blocked nor authorized, and has
 * no purchase time.
 */
package com.example.bingwahybrid.domain.model

data class Customer(
    val id: Int,
    val name: String,
    val phone: String,
    val accountBalance: Int = 0,
    val isBlocked: Boolean = false,
    val isAuthorizedSender: Boolean = false,
    val lastPurchaseTime: Long? = null
)
