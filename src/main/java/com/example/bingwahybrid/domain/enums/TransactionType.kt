/*
 * What started a transaction; a Transaction defaults to MPESA when none is given.
 */
package com.example.bingwahybrid.domain.enums

enum class TransactionType {
    MPESA,
    TILL,
    SITE_LINK,
    QUICK_DIAL,
    SUBSCRIPTION_RENEWAL,
    AIRTIME_BALANCE_CHECK
}
