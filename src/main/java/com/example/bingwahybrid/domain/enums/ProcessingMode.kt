package com.example.bingwahybrid.domain.enums

/** BASIC dials through TelephonyManager; ADVANCED reads the USSD dialog through the accessibility service. */
enum class ProcessingMode {
    BASIC,
    ADVANCED
}
