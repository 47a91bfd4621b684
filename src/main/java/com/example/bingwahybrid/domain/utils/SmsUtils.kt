package com.example.bingwahybrid.domain.utils

import com.example.bingwahybrid.domain.enums.SmsType

/**
 * SiteLink messages start with "BHSL"; other payments are "... Confirmed ..." messages, TILL when
 * they carry a till number ("Till No."), MPESA when money was received.
 */
fun getSmsType(message: String): SmsType = when {
    message.trimStart().startsWith("BHSL") -> SmsType.SITE_LINK
    !message.contains("Confirmed", ignoreCase = true) -> SmsType.UNKNOWN
    message.contains("Till No.", ignoreCase = true) -> SmsType.TILL
    message.contains("received", ignoreCase = true) -> SmsType.MPESA
    else -> SmsType.UNKNOWN
}
