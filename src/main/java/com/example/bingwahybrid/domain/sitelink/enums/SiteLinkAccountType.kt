package com.example.bingwahybrid.domain.sitelink.enums

/** Where a SiteLink's customers pay: a till, a paybill, or a phone number (send money). */
enum class SiteLinkAccountType {
    TILL,
    PAYBILL,
    PHONE_NUMBER
}
