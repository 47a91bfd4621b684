/*
 * Converts transactions between the stored row and the domain model. The row holds only customerId
 * and an offerId, so the caller must load the customer and offer first and pass them in. Null
 * retry counters become 0, and reschedule info goes through its own mappers when present.
 */
package com.example.bingwahybrid.data.mappers

import com.example.bingwahybrid.data.local.entity.TransactionEntity
import com.example.bingwahybrid.domain.enums.TransactionType
import com.example.bingwahybrid.domain.model.Customer
import com.example.bingwahybrid.domain.model.Transaction
import com.example.bingwahybrid.domain.offers.model.Offer

fun TransactionEntity.toDomain(customer: Customer, offer: Offer?): Transaction =
    Transaction(
        id = id,
        mpesaCode = mpesaCode,
        amount = amount,
        time = time,
        mpesaMessage = mpesaMessage,
        responseMessage = responseMessage,
        status = status,
        customer = customer,
        offer = offer,
        recommendedSimForDialing = recommendedSimForDialing,
        type = type,
        internalRetries = internalRetries ?: 0,
        externalRetries = externalRetries ?: 0,
        createdAt = createdAt,
        deletedAt = deletedAt,
        rescheduleInfo = rescheduleInfo?.toDomain(),
        lastSynced = lastSynced
    )

/**
 * A SUBSCRIPTION_RENEWAL that carries an offer is saved with offerId null, so reading it back
 * gives whatever offer the caller supplies. Other types keep the offer's id, or null when there is
 * none.
 */
fun Transaction.toEntity(): TransactionEntity =
    TransactionEntity(
        id = this.id,
        mpesaCode = this.mpesaCode,
        amount = this.amount,
        time = this.time,
        mpesaMessage = this.mpesaMessage,
        responseMessage = this.responseMessage,
        customerId = this.customer.id,
        // Subscription renewals are not linked to an offer
        offerId = if (this.type == TransactionType.SUBSCRIPTION_RENEWAL) null else this.offer?.id,
        recommendedSimForDialing = this.recommendedSimForDialing,
        status = this.status,
        type = this.type,
        internalRetries = this.internalRetries,
        externalRetries = this.externalRetries,
        createdAt = this.createdAt,
        deletedAt = this.deletedAt,
        rescheduleInfo = this.rescheduleInfo?.toEntity(),
        lastSynced = this.lastSynced
    )
