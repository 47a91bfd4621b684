/*
 * Builds a domain Transaction from a stored entity by loading its customer and its offer at the
 * same time in the caller's coroutine scope, then mapping the entity together with both results.
 */
package com.example.bingwahybrid.data.repository

import com.example.bingwahybrid.data.local.entity.TransactionEntity
import com.example.bingwahybrid.data.mappers.toDomain
import com.example.bingwahybrid.domain.model.Transaction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.searchTransactionDetails(
    entity: TransactionEntity,
    repository: TransactionRepositoryImpl
): Transaction {
    val customerDeferred = async { loadCustomer(repository, entity) }
    val offerDeferred = async { loadOffer(entity, repository) }

    // Both lookups are started before either is awaited, so they run side by side.
    val customer = customerDeferred.await()
    val offer = offerDeferred.await()

    return entity.toDomain(customer, offer)
}
