/*
 * Looks up the stored reply for a type, fills in the customer's first name and sends it by SMS to
 * the customer's phone.
 */
package com.example.bingwahybrid.domain.usecase

import android.util.Log
import com.example.bingwahybrid.domain.enums.AutoReplyType
import com.example.bingwahybrid.domain.model.Transaction
import com.example.bingwahybrid.domain.repository.AutoReplyRepository
import javax.inject.Inject

/** Sends the customer the stored reply of [AutoReplyType], with <firstName> filled in. */
class SendAutoReplyMessageUseCase @Inject constructor(
    private val autoReplyRepository: AutoReplyRepository,
    private val sendSmsUseCase: SendSmsUseCase
) {
    suspend operator fun invoke(transaction: Transaction, autoReplyType: AutoReplyType) {
        // A missing reply is logged and no SMS goes out; nothing is thrown.
        val reply = autoReplyRepository.getAutoReplyByType(autoReplyType) ?: run {
            Log.w("SendAutoReplyMessage", "No auto reply stored for $autoReplyType")
            return
        }
        // " Jane Wanjiku Doe" gives "Jane"; a one-word name is used whole, and an empty name fills
        // the placeholder with nothing.
        val firstName = transaction.customer.name.trim().substringBefore(" ")
        sendSmsUseCase(transaction.customer.phone, reply.body.replace("<firstName>", firstName))
    }
}
