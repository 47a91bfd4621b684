/*
 * LIMITED plans count transactions left; UNLIMITED plans hold an expiry time.
 */
package com.example.bingwahybrid.domain.enums

enum class SubscriptionType {
    LIMITED,
    UNLIMITED
}
