/*
 * Whether a subscription payment is settled; new payments start UNPAID.
 */
package com.example.bingwahybrid.domain.enums

enum class PaymentStatus {
    UNPAID,
    PAID
}
