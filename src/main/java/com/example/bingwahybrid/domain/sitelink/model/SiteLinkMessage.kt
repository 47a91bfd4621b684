package com.example.bingwahybrid.domain.sitelink.model

import com.example.bingwahybrid.domain.model.SmsMessage

/** A payment made through the agent's SiteLink page. */
class SiteLinkMessage(
    mpesaCode: String,
    phone: String,
    name: String,
    amount: Int,
    message: String,
    time: Long
) : SmsMessage(mpesaCode, phone, name, amount, message, time)
