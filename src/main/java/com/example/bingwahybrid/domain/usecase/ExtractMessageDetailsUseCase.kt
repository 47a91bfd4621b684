/*
 * Picks the extractor for a message by its detected type and hands the message to it, so adding a
 * type means adding a map entry.
 */
package com.example.bingwahybrid.domain.usecase

import com.example.bingwahybrid.domain.enums.SmsType
import com.example.bingwahybrid.domain.model.SmsMessage
import com.example.bingwahybrid.domain.services.MpesaMessageExtractor
import com.example.bingwahybrid.domain.services.SiteLinkMessageExtractor
import com.example.bingwahybrid.domain.services.TillMessageExtractor
import com.example.bingwahybrid.domain.services.interfaces.MessageExtractor
import com.example.bingwahybrid.domain.utils.getSmsType
import javax.inject.Inject

class ExtractMessageDetailsUseCase @Inject constructor() {

    /**
     * One instance of each extractor is built with the use case and reused; UNKNOWN has no entry.
     */
    private val extractors: Map<SmsType, MessageExtractor> = mapOf(
        SmsType.MPESA to MpesaMessageExtractor(),
        SmsType.TILL to TillMessageExtractor(),
        SmsType.SITE_LINK to SiteLinkMessageExtractor()
    )

    /** Throws for a message of unknown type or one its extractor cannot read. */
    operator fun invoke(message: String): SmsMessage {
        val type = getSmsType(message)
        // Fails for UNKNOWN, with the type's name in the exception message.
        val extractor = extractors[type] ?: throw Exception("Cannot extract details from sms type: ${type.name}")
        return extractor.extractDetails(message)
    }
}
