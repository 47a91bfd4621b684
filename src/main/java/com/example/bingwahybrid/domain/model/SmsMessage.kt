package com.example.bingwahybrid.domain.model

/** The details of a payment message: who paid (name, phone), how much, and its M-PESA code. */
open class SmsMessage(
    val mpesaCode: String,
    val phone: String,
    val name: String,
    val amount: Int,
    val message: String,
    val time: Long
)
