/*
 * Converts offers between the local database row, two remote response shapes and the domain model.
 * Reading a row fills any null retry or schedule setting with a fixed default, and writing back
 * stores the domain values, so one round trip saves those defaults into the row. Both remote
 * mappers parse the string id into a UUID and pass relayDevice, and leave the retry settings to
 * the defaults the domain model declares.
 */
package com.example.bingwahybrid.data.mappers

import com.example.bingwahybrid.data.offers.entity.OfferEntity
import com.example.bingwahybrid.data.offers.response.ApiOffer
import com.example.bingwahybrid.data.sitelink.response.OfferRemote
import com.example.bingwahybrid.domain.offers.model.Offer

import java.util.UUID

/**
 * Null settings fall back to no auto reschedule, a run time of 00:01 AM, retries both on
 * connection problems and in general, one retry, two minutes between retries and a 40000 ms USSD
 * timeout.
 */
fun OfferEntity.toDomain(): Offer =
    Offer(
        id = id,
        name = name,
        ussdCode = ussdCode,
        price = price,
        type = type,
        tag = tag,
        autoReschedule = autoReschedule ?: false,
        autoRescheduleRunTime = autoRescheduleRunTime ?: "00:01 AM",
        isActive = isActive,
        autoRetryConnectionProblems = autoRetryConnectionProblems ?: true,
        autoRetry = autoRetry ?: true,
        numberOfRetries = numberOfRetries ?: 1,
        retryIntervalMins = retryIntervalMins ?: 2,
        ussdTimeoutMillis = ussdTimeoutMillis ?: 40000L
    )

fun Offer.toEntity(): OfferEntity =
    OfferEntity(
        id = this.id,
        name = this.name,
        ussdCode = this.ussdCode,
        price = this.price,
        type = this.type,
        tag = this.tag,
        isActive = this.isActive,
        autoReschedule = this.autoReschedule,
        autoRescheduleRunTime = this.autoRescheduleRunTime,
        autoRetryConnectionProblems = this.autoRetryConnectionProblems,
        autoRetry = this.autoRetry,
        numberOfRetries = this.numberOfRetries,
        retryIntervalMins = this.retryIntervalMins,
        ussdTimeoutMillis = this.ussdTimeoutMillis
    )

/**
 * UUID.fromString throws IllegalArgumentException when the id is not a valid UUID string, so a
 * malformed id fails the whole mapping.
 */
fun ApiOffer.toDomain(): Offer =
    Offer(
        id = UUID.fromString(this.id),
        name = this.name,
        ussdCode = this.ussdCode,
        price = this.price,
        type = this.type,
        tag = this.tag,
        autoReschedule = this.autoReschedule,
        isActive = this.isActive,
        relayDevice = this.relayDevice
    )
fun OfferRemote.toDomain(): Offer =
    Offer(
        id = UUID.fromString(this.id),
        name = this.name,
        ussdCode = this.ussdCode,
        price = this.price,
        type = this.type,
        tag = this.tag,
        autoReschedule = this.autoReschedule,
        isActive = this.isActive,
        relayDevice = this.relayDevice
    )
