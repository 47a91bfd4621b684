package com.example.bingwahybrid.domain.services

import android.util.Log
import com.example.bingwahybrid.domain.engine.DialUssdUseCase
import com.example.bingwahybrid.domain.enums.AppSetting
import com.example.bingwahybrid.domain.enums.AutoReplyType
import com.example.bingwahybrid.domain.enums.SmsType
import com.example.bingwahybrid.domain.enums.TransactionStatus
import com.example.bingwahybrid.domain.offers.repository.OfferRepository
import com.example.bingwahybrid.domain.repository.CustomerRepository
import com.example.bingwahybrid.domain.repository.SettingsRepository
import com.example.bingwahybrid.domain.repository.TransactionRepository
import com.example.bingwahybrid.domain.usecase.CreateSmsTransactionUseCase
import com.example.bingwahybrid.domain.usecase.ExtractMessageDetailsUseCase
import com.example.bingwahybrid.domain.usecase.GetOrCreateCustomerUseCase
import com.example.bingwahybrid.domain.usecase.ReadMpesaMessagesUseCase
import com.example.bingwahybrid.domain.usecase.SendAutoReplyMessageUseCase
import com.example.bingwahybrid.domain.utils.formatPhoneToTenDigits
import com.example.bingwahybrid.domain.utils.getSmsType
import java.util.UUID
import javax.inject.Inject

private const val TAG = "SmsProcessor"

/**
 * Turns a payment message into a customer and a transaction: matched ones go to the dialer,
 * unmatched ones and blocked customers get their auto reply.
 */
class SmsProcessor @Inject constructor(
    private val settingsRepository: SettingsRepository,
    private val customerRepository: CustomerRepository,
    private val offerRepository: OfferRepository,
    private val transactionRepository: TransactionRepository,
    private val extractMessageDetailsUseCase: ExtractMessageDetailsUseCase,
    private val getOrCreateCustomerUseCase: GetOrCreateCustomerUseCase,
    private val createSmsTransactionUseCase: CreateSmsTransactionUseCase,
    private val dialUssdUseCase: DialUssdUseCase,
    private val sendAutoReplyMessageUseCase: SendAutoReplyMessageUseCase
) {
    /**
     * [simSlot] is the SIM's slot index (0 or 1, -1 when unknown). Messages from the socket
     * (senders "HybridConnect" and "SiteLink") came in on no SIM and from no phone number, so the
     * SIM and sender checks apply to SMS only. [transactionId] is the SiteLink transaction's id.
     */
    suspend fun processMessage(message: String, sender: String, simSlot: Int, transactionId: UUID? = null) {
        val typeSetting = when (getSmsType(message)) {
            SmsType.MPESA -> AppSetting.PROCESS_MPESA_MESSAGES
            SmsType.TILL -> AppSetting.PROCESS_TILL_MESSAGES
            SmsType.SITE_LINK -> AppSetting.PROCESS_SITE_LINK_MESSAGES
            SmsType.UNKNOWN -> return
        }
        if (!settingsRepository.getSetting(typeSetting).toBoolean()) return

        if (sender !in SOCKET_SENDERS) {
            val simSetting = when (simSlot) {
                0 -> AppSetting.RECEIVE_PAYMENTS_VIA_SIM_1
                1 -> AppSetting.RECEIVE_PAYMENTS_VIA_SIM_2
                else -> null
            }
            if (simSetting != null && !settingsRepository.getSetting(simSetting).toBoolean()) return
            if (!isAuthorizedSender(sender)) {
                Log.w(TAG, "Ignored a payment message from unauthorised sender $sender")
                return
            }
        }

        try {
            val details = extractMessageDetailsUseCase(message)
            val customer = getOrCreateCustomerUseCase(details.phone, details.name)
            val offer = offerRepository.getOfferByPrice(details.amount)
            val transaction = createSmsTransactionUseCase(customer, offer, details, transactionId ?: UUID.randomUUID())
            when {
                customer.isBlocked -> {
                    val blocked = transaction.copy(status = TransactionStatus.BLOCKED)
                    transactionRepository.updateTransactionFields(
                        blocked.id, blocked.status, blocked.responseMessage, blocked.internalRetries, blocked.externalRetries
                    )
                    sendAutoReplyMessageUseCase(transaction = blocked, autoReplyType = AutoReplyType.CUSTOMER_BLOCKED)
                }
                offer == null -> sendAutoReplyMessageUseCase(transaction = transaction, autoReplyType = AutoReplyType.OFFER_UNAVAILABLE)
                else -> dialUssdUseCase(transaction)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Message from $sender not processed: ${e.message}", e)
        }
    }

    /** M-PESA itself, or a customer the agent marked as an authorised sender. */
    private suspend fun isAuthorizedSender(sender: String): Boolean {
        if (sender.equals(ReadMpesaMessagesUseCase.MPESA_SENDER, ignoreCase = true)) return true
        val phone = sender.formatPhoneToTenDigits()
        return phone.isNotEmpty() && customerRepository.isCustomerRegistered(phone) &&
            customerRepository.getCustomerByPhone(phone).isAuthorizedSender
    }

    companion object {
        private val SOCKET_SENDERS = setOf("HybridConnect", "SiteLink")
    }
}
