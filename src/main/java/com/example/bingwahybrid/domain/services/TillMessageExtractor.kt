package com.example.bingwahybrid.domain.services

/** "<CODE> Confirmed. Ksh50.00 received from 254712345678 JOHN DOE on 16/12/26 at 9:05 PM. Till No. 123456" */
class TillMessageExtractor : MpesaMessageExtractor() {

    override fun sender(message: String): Pair<String, String>? =
        Regex("from\\s+(\\d{9,12})\\s+(.+?)\\s+on").find(message)?.destructured?.let { (phone, name) -> name to phone }
}
