package com.example.bingwahybrid.domain.utils

/**
 * Normalises a Kenyan number to ten digits starting with 0: "254712345678", "+254 712 345 678" and
 * "712345678" all give "0712345678". Anything else comes back with only its digits.
 */
fun String.formatPhoneToTenDigits(): String {
    val digits = filter { it.isDigit() }
    return when {
        digits.length == 12 && digits.startsWith("254") -> "0" + digits.substring(3)
        digits.length == 9 && (digits.startsWith("7") || digits.startsWith("1")) -> "0$digits"
        else -> digits
    }
}
