/*
 * Selects which SMS template is sent for each outcome of a sale.
 */
package com.example.bingwahybrid.domain.enums

enum class AutoReplyType {
    SUCCESS,
    FAILED,
    ALREADY_RECOMMENDED,
    OFFER_UNAVAILABLE,
    APP_PAUSED,
    CUSTOMER_BLOCKED
}
