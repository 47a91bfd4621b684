/*
 * Which sender an SMS comes from, with UNKNOWN for none of them.
 */
package com.example.bingwahybrid.domain.enums

enum class SmsType {
    MPESA,
    TILL,
    SITE_LINK,
    UNKNOWN
}
