package com.example.bingwahybrid.domain.services.interfaces

import com.example.bingwahybrid.domain.model.SmsMessage

interface MessageExtractor {
    /** Throws when the message lacks a code, phone number or amount. */
    fun extractDetails(message: String): SmsMessage
}
