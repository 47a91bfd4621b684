/*
 * Stores transactions through the transaction DAO and turns each row read into a domain
 * transaction through withDetails, which hands the row and this repository to
 * searchTransactionDetails. Next to the database it keeps an in-memory queue, exposed by
 * getTransactionQueue, summarised by getOngoingTransactions and emptied by cleanupTransactions.
 * Today's success and failure counts are live DAO flows bounded by local midnight. The top-level
 * helpers at the end read the customer and offer through this repository's internal fields, which
 * a top-level function can reach only because they are not private.
 */
package com.example.bingwahybrid.data.repository

import com.example.bingwahybrid.data.local.dao.TransactionDao
import com.example.bingwahybrid.data.local.entity.TransactionEntity
import com.example.bingwahybrid.data.mappers.toDomain
import com.example.bingwahybrid.data.mappers.toEntity
import com.example.bingwahybrid.data.offers.dao.OfferDao
import androidx.paging.PagingSource
import com.example.bingwahybrid.domain.enums.TransactionStatus
import com.example.bingwahybrid.domain.enums.TransactionType
import com.example.bingwahybrid.domain.model.Customer
import com.example.bingwahybrid.domain.model.Transaction
import com.example.bingwahybrid.domain.offers.model.Offer
import com.example.bingwahybrid.domain.repository.CustomerRepository
import com.example.bingwahybrid.domain.repository.TransactionRepository
import java.time.LocalDate
import java.time.ZoneId
import java.util.Queue
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Because this is a singleton, the queue below is one instance shared by every injection of this
 * repository.
 */
@Singleton
class TransactionRepositoryImpl @Inject constructor(
    private val transactionDao: TransactionDao,
    internal val customerRepository: CustomerRepository,
    internal val offerDao: OfferDao
) : TransactionRepository {

    /**
     * The queue is thread-safe, unbounded and held in memory only: nothing in this class writes it
     * to the database, so its contents end with the process.
     */
    private val transactionQueue: Queue<Transaction> = ConcurrentLinkedQueue()

    /**
     * Every read converts rows through this. coroutineScope returns only after any children
     * started inside it finish, and a failure among them cancels the rest and is rethrown to the
     * caller.
     */
    private suspend fun TransactionEntity.withDetails(): Transaction =
        coroutineScope { searchTransactionDetails(this@withDetails, this@TransactionRepositoryImpl) }

    override suspend fun createTransaction(transaction: Transaction) =
        transactionDao.insert(transaction.toEntity())

    override suspend fun getTransactionById(id: UUID): Transaction? =
        transactionDao.getTransactionById(id)?.withDetails()

    override suspend fun getTransactionByMpesaCode(mpesaCode: String): Transaction? =
        transactionDao.getTransactionByMpesaCode(mpesaCode)?.withDetails()

    override suspend fun getTransactionsPaged(offset: Int, limit: Int): List<Transaction> =
        transactionDao.getTransactionsPaged(offset, limit).map { it.withDetails() }

    override suspend fun getTransactionsBetween(startTime: Long, endTime: Long): List<Transaction> =
        transactionDao.getTransactionsBetween(startTime, endTime).map { it.withDetails() }

    /**
     * Covers a rolling window, not calendar days: days = 7 means the last 7 × 24 hours up to now.
     */
    override suspend fun getTransactionsByStatusWithinDays(status: TransactionStatus, days: Int): List<Transaction> {
        val now = System.currentTimeMillis()
        return transactionDao.getTransactionsByStatusInTimeRange(status, now - TimeUnit.DAYS.toMillis(days.toLong()), now)
            .map { it.withDetails() }
    }

    override suspend fun getTransactionsForCustomer(customer: Customer): List<Transaction> =
        transactionDao.getTransactionsByCustomerId(customer.id).map { it.withDetails() }

    override suspend fun getLastTransactionForCustomer(customer: Customer): Transaction? =
        transactionDao.getLastTransactionForCustomer(customer.id)?.withDetails()

    override suspend fun updateTransaction(transaction: Transaction) =
        transactionDao.update(transaction.toEntity())

    /**
     * This is a soft delete, so the row stays. The scheduled and auto-renewal reads below drop
     * rows whose isDeleted is set.
     */
    override suspend fun deleteTransaction(id: UUID) =
        transactionDao.softDeleteTransaction(id)

    /**
     * When the DAO returns no flow, a single null is emitted; a missing row also maps to null.
     */
    override fun observeTransaction(id: UUID): Flow<Transaction?> =
        (transactionDao.getTransactionByIdFlow(id) ?: flowOf(null)).map { it?.withDetails() }

    override suspend fun getFilteredTransactions(
        status: TransactionStatus?,
        type: TransactionType?,
        startDate: Long?,
        endDate: Long?,
        offset: Int,
        limit: Int
    ): List<Transaction> {
        // The paging source's key is the row offset.
        val page = transactionDao.getPagedTransactions(status, type, startDate, endDate)
            .load(PagingSource.LoadParams.Append(offset, limit, false))
        // Any other load result, such as an error or an invalid page, gives an empty list instead
        // of throwing.
        return (page as? PagingSource.LoadResult.Page)?.data.orEmpty().map { it.withDetails() }
    }

    /**
     * Takes only the first emission of the search flow, so the result is a one-shot snapshot. A
     * null flow gives an empty list, and null rows are dropped.
     */
    override suspend fun searchTransactions(query: String): List<Transaction> =
        transactionDao.searchTransaction(query)?.first().orEmpty().filterNotNull().map { it.withDetails() }

    /**
     * Deleted children are dropped after the DAO query: for example, three children with one
     * deleted emit two.
     */
    override fun observeScheduledTransactions(parentId: UUID): Flow<List<Transaction>> =
        (transactionDao.getScheduledTransactionsForTransactionId(parentId) ?: flowOf(null))
            .map { rows -> rows.orEmpty().filterNot { it.isDeleted }.map { it.withDetails() } }

    /** The auto-renewal entries name their parent; each parent is listed once. */
    override fun getAutoRenewalParentTransactions(): Flow<List<Transaction>> =
        (transactionDao.getAutoRenewalParentTransactions() ?: flowOf(null)).map { renewals ->
            renewals.orEmpty().mapNotNull { it?.parentTransactionId }.distinct()
                .mapNotNull { transactionDao.getTransactionById(it) }
                .filterNot { it.isDeleted }
                .map { it.withDetails() }
        }

    /**
     * Each field is written by its own DAO call in the order shown, and a null response is stored
     * as an empty string.
     */
    override suspend fun updateTransactionFields(
        id: UUID,
        status: TransactionStatus,
        response: String?,
        internalRetries: Int,
        externalRetries: Int
    ) {
        transactionDao.updateTransactionStatus(id, status)
        transactionDao.updateTransactionResponse(id, response ?: "")
        transactionDao.updateInternalRetries(id, internalRetries)
        transactionDao.updateExternalRetries(id, externalRetries)
    }

    override fun getSuccessCount(): Flow<Int> = todayCount(TransactionStatus.SUCCESS)

    override fun getFailedCount(): Flow<Int> = todayCount(TransactionStatus.FAILED)

    /**
     * The bounds run from local midnight to the next local midnight in the system zone and are
     * fixed when the flow is created. A flow made at 23:59 therefore keeps counting that day after
     * midnight.
     */
    private fun todayCount(status: TransactionStatus): Flow<Int> {
        val today = LocalDate.now()
        val zone = ZoneId.systemDefault()
        return transactionDao.getCountByStatusAndDate(
            status,
            today.atStartOfDay(zone).toInstant().toEpochMilli(),
            today.plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli()
        )
    }

    /**
     * Returns the live queue itself, so callers add and remove entries directly, and
     * getOngoingTransactions sees those changes.
     */
    override fun getTransactionQueue(): Queue<Transaction> = transactionQueue

    /**
     * Returns a snapshot of the ids queued at this moment; later queue changes do not alter the
     * returned set.
     */
    override fun getOngoingTransactions(): Set<UUID> = transactionQueue.mapTo(HashSet()) { it.id }

    /**
     * Empties only the in-memory queue and leaves stored transactions untouched.
     */
    override suspend fun cleanupTransactions() = transactionQueue.clear()
}

/** The stored customer of the transaction; getCustomerById throws when it is missing. */
suspend fun loadCustomer(repository: TransactionRepositoryImpl, entity: TransactionEntity): Customer =
    repository.customerRepository.getCustomerById(entity.customerId)

/** Null when the transaction has no offer or the offer was deleted. */
suspend fun loadOffer(entity: TransactionEntity, repository: TransactionRepositoryImpl): Offer? =
    entity.offerId?.let { repository.offerDao.getOfferById(it)?.toDomain() }
