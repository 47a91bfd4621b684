/*
 * Seeds first-run data into the settings, offer and auto-reply repositories, guarding each seeding
 * step with a stored "true" flag so it runs once per install. initialize is the single entry
 * point: it seeds the auto-replies under their own flag, then the default settings and offers
 * under DB_INITIALIZED. resetSettings rewrites only the settings, through the same private helper.
 * Every write is a suspend call made one after another, so a caller must run this from a
 * coroutine.
 */
package com.example.bingwahybrid.data.local.database

import com.example.bingwahybrid.domain.enums.AppSetting
import com.example.bingwahybrid.domain.enums.AutoReplyType
import com.example.bingwahybrid.domain.model.AutoReply
import com.example.bingwahybrid.domain.offers.enums.OfferTag
import com.example.bingwahybrid.domain.offers.enums.OfferType
import com.example.bingwahybrid.domain.offers.model.Offer
import com.example.bingwahybrid.domain.offers.repository.OfferRepository
import com.example.bingwahybrid.domain.repository.AutoReplyRepository
import com.example.bingwahybrid.domain.repository.SettingsRepository
import java.util.UUID

/**
 * Holds no state of its own; whether seeding has already happened is read back from
 * settingsRepository on every call.
 */
class DatabaseInitializer(
    private val settingsRepository: SettingsRepository,
    private val offerRepository: OfferRepository,
    private val autoReplyRepository: AutoReplyRepository
) {

    /**
     * The two flags are independent, so an install that already has DB_INITIALIZED but lacks the
     * auto-reply flag still receives the six replies and nothing else.
     */
    suspend fun initialize() {

        // The flag is true only when the stored text is "true", ignoring case; any other stored
        // value counts as not yet initialized.
        val isDatabaseInitialized = settingsRepository.getSetting(AppSetting.DB_INITIALIZED).toBoolean()
        val enhancedAutoRepliesInitialized = settingsRepository.getSetting(AppSetting.ENHANCED_AUTO_REPLIES_INITIALIZED).toBoolean()

        // Initialize enhanced auto-replies first
        if (!enhancedAutoRepliesInitialized) {
            initializeDefaultEnhancedAutoReplies()
            // The flag is saved only after all six replies were added, so an exception part way
            // through leaves it unset and the next call adds all six again.
            settingsRepository.saveSetting(AppSetting.ENHANCED_AUTO_REPLIES_INITIALIZED, true.toString())
        }
        
        // Then check if the rest of the database is initialized
        if (isDatabaseInitialized) {
            // Returning here skips both the settings and the offers, even if the auto-reply block
            // above has just run.
            return
        }

        initializeDefaultSettings()
        initializeDefaultOffers()

        // Written last for the same reason as the auto-reply flag: if a settings or offer write
        // throws, the whole block reruns on the next initialize.
        settingsRepository.saveSetting(AppSetting.DB_INITIALIZED, true.toString())
    }
    
    /** The settings screen's reset: the seven default settings again, offers and replies untouched. */
    suspend fun resetSettings() = initializeDefaultSettings()

    /**
     * Each value is stored as the text "true". Dialing USSD and sending SMS are set only for SIM
     * 1, while receiving payments is set for both SIMs. Because these are plain saves, a reset
     * overwrites whatever the user had chosen for these seven keys.
     */
    private suspend fun initializeDefaultSettings() {
        settingsRepository.saveSetting(AppSetting.RECEIVE_PAYMENTS_VIA_SIM_1, true.toString())
        settingsRepository.saveSetting(AppSetting.RECEIVE_PAYMENTS_VIA_SIM_2, true.toString())
        settingsRepository.saveSetting(AppSetting.DIAL_USSD_VIA_SIM_1, true.toString())
        settingsRepository.saveSetting(AppSetting.SEND_SMS_VIA_SIM_1, true.toString())
        settingsRepository.saveSetting(AppSetting.PROCESS_TILL_MESSAGES, true.toString())
        settingsRepository.saveSetting(AppSetting.PROCESS_MPESA_MESSAGES, true.toString())
        settingsRepository.saveSetting(AppSetting.PROCESS_SITE_LINK_MESSAGES, true.toString())

    }

    private suspend fun initializeDefaultOffers() {
        // Eight DATA offers with prices from 19 to 700 and tags OFFER_2 through OFFER_9, each
        // passing false as its seventh positional argument. Each offer gets a fresh random UUID,
        // so seeding twice would not collide on id; only the DB_INITIALIZED flag keeps the list
        // from being added again.
        val defaultOffers = listOf(
            Offer(
                id = UUID.randomUUID(),
                name = "1.5 GB - 3 Hrs",
                ussdCode = "*180*5*2*BH*1*1#",
                price = 50,
                type = OfferType.DATA,
                tag = OfferTag.OFFER_2,
                false
            ),
            Offer(
                id = UUID.randomUUID(),
                name = "350 MBS - 7 Days",
                ussdCode = "*180*5*2*BH*2*1#",
                price = 49,
                type = OfferType.DATA,
                tag = OfferTag.OFFER_3,
                false
            ),
            Offer(
                id = UUID.randomUUID(),
                name = "2.5GB - 7 Days",
                ussdCode = "*180*5*2*BH*3*1#",
                price = 300,
                type = OfferType.DATA,
                tag = OfferTag.OFFER_4,
                false
            ),
            Offer(
                id = UUID.randomUUID(),
                name = "6GB - 7 Days",
                ussdCode = "*180*5*2*BH*4*1#",
                price = 700,
                type = OfferType.DATA,
                tag = OfferTag.OFFER_5,
                false
            ),

            Offer(
                id = UUID.randomUUID(),
                name = "1GB - 1Hr",
                ussdCode = "*180*5*2*BH*5*1#",
                price = 19,
                type = OfferType.DATA,
                tag = OfferTag.OFFER_6,
                false
            ),
            Offer(
                id = UUID.randomUUID(),
                name = "250MBS - 24 Hrs",
                ussdCode = "*180*5*2*BH*6*1#",
                price = 20,
                type = OfferType.DATA,
                tag = OfferTag.OFFER_7,
                false
            ),
            Offer(
                id = UUID.randomUUID(),
                name = "1GB - 24 Hrs",
                ussdCode = "*180*5*2*BH*7*1#",
                price = 99,
                type = OfferType.DATA,
                tag = OfferTag.OFFER_8,
                false
            ),
            Offer(
                id = UUID.randomUUID(),
                name = "1.25GB - Until Midnight",
                ussdCode = "*180*5*2*BH*8*1#",
                price = 55,
                type = OfferType.DATA,
                tag = OfferTag.OFFER_9,
                false
            )
        )

        // Offers are added one at a time in list order, and each add is awaited before the next
        // starts.
        defaultOffers.forEach { offer ->
            offerRepository.addOffer(offer)
        }
    }
    
    /**
     * Adds one reply for each of six AutoReplyType values, all with isLocked false. Each body
     * keeps the literal <firstName> token as written. No id is passed, so the AutoReply
     * constructor or the repository supplies any identity.
     */
    private suspend fun initializeDefaultEnhancedAutoReplies() {
        // Add default auto-reply messages
        autoReplyRepository.addAutoReply(
            AutoReply(
                title = "Successful Response",
                body = "Hi <firstName>, Thank you for purchasing from Bingwa Hybrid",
                isLocked = false,
                replyTypeEnum = AutoReplyType.SUCCESS
            )
        )
        
        // This reply covers a repeat purchase on the same day, and its text asks the customer to
        // try again tomorrow.
        autoReplyRepository.addAutoReply(
            AutoReply(
                title = "Offer Already Recommended",
                body = "Hello <firstName>, you have already purchased this offer today. Please try again tomorrow",
                isLocked = false,
                replyTypeEnum = AutoReplyType.ALREADY_RECOMMENDED
            )
        )
        
        autoReplyRepository.addAutoReply(
            AutoReply(
                title = "Failed Request",
                body = "Hello <firstName>, Your request failed. Please hold as we look into the issue",
                isLocked = false,
                replyTypeEnum = AutoReplyType.FAILED
            )
        )
        
        // This reply covers a payment amount that matches no offer.
        autoReplyRepository.addAutoReply(
            AutoReply(
                title = "Unavailable Offer",
                body = "Hi <firstName>, there is no offer matching the amount you have paid. Please pay the correct amount then try again",
                isLocked = false,
                replyTypeEnum = AutoReplyType.OFFER_UNAVAILABLE
            )
        )

        autoReplyRepository.addAutoReply(
            AutoReply(
                title = "App Paused",
                body = "Hi <firstName>, there is an issue affecting our systems. You will however get your offer as soon as they become operational. Thank you",
                isLocked = false,
                replyTypeEnum = AutoReplyType.APP_PAUSED
            )
        )
        
        // The CUSTOMER_BLOCKED reply is titled "Customer Blacklisted". It is the last add, so the
        // auto-reply flag in initialize is only saved after this call returns.
        autoReplyRepository.addAutoReply(
            AutoReply(
                title = "Customer Blacklisted",
                body = "Hi <firstName>, there is an issue affecting your account. Please reach out to us for assistance",
                isLocked = false,
                replyTypeEnum = AutoReplyType.CUSTOMER_BLOCKED
            )
        )
    }
}
