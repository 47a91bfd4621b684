/*
 * Converts customers between storage and domain; accountReference and isDeleted have no domain
 * field.
 */
package com.example.bingwahybrid.data.mappers

import com.example.bingwahybrid.data.local.entity.CustomerEntity
import com.example.bingwahybrid.domain.model.Customer

/**
 * When a customer goes back through toEntity, accountReference is rebuilt from phone and isDeleted
 * takes its default of false.
 */
fun CustomerEntity.toDomain(): Customer =
    Customer(
        id = id,
        name = name,
        phone = phone,
        accountBalance = accountBalance,
        isBlocked = isBlocked,
        isAuthorizedSender = isAuthorizedSender,
        lastPurchaseTime = lastPurchaseTime
    )

/** The phone is also the account reference that transaction search matches. */
fun Customer.toEntity(): CustomerEntity =
    CustomerEntity(
        id = id,
        name = name,
        phone = phone,
        accountReference = phone,
        accountBalance = accountBalance,
        isBlocked = isBlocked,
        isAuthorizedSender = isAuthorizedSender,
        lastPurchaseTime = lastPurchaseTime
    )
