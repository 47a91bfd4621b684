package com.example.bingwahybrid.domain.repository

import com.example.bingwahybrid.domain.enums.TransactionStatus
import com.example.bingwahybrid.domain.enums.TransactionType
import com.example.bingwahybrid.domain.model.Customer
import com.example.bingwahybrid.domain.model.Transaction
import java.util.Queue
import java.util.UUID
import kotlinx.coroutines.flow.Flow

interface TransactionRepository {
    suspend fun createTransaction(transaction: Transaction)
    suspend fun getTransactionById(id: UUID): Transaction?
    suspend fun getTransactionByMpesaCode(mpesaCode: String): Transaction?
    suspend fun getTransactionsPaged(offset: Int, limit: Int): List<Transaction>
    suspend fun getTransactionsBetween(startTime: Long, endTime: Long): List<Transaction>
    suspend fun getTransactionsByStatusWithinDays(status: TransactionStatus, days: Int): List<Transaction>
    suspend fun getTransactionsForCustomer(customer: Customer): List<Transaction>
    suspend fun getLastTransactionForCustomer(customer: Customer): Transaction?
    /** Stores every field of the transaction, the reschedule info included. */
    suspend fun updateTransaction(transaction: Transaction)

    /** Soft delete: the row stays, marked deleted. */
    suspend fun deleteTransaction(id: UUID)

    fun observeTransaction(id: UUID): Flow<Transaction?>

    /**
     * One page of the transactions that pass the filters (a null filter passes all; give both dates
     * or neither), newest first.
     */
    suspend fun getFilteredTransactions(
        status: TransactionStatus?,
        type: TransactionType?,
        startDate: Long?,
        endDate: Long?,
        offset: Int,
        limit: Int
    ): List<Transaction>

    /** Transactions whose customer's number or beneficiary number contains [query]. */
    suspend fun searchTransactions(query: String): List<Transaction>

    /** The transactions scheduled under the parent [parentId], as they change. */
    fun observeScheduledTransactions(parentId: UUID): Flow<List<Transaction>>

    /** The parents of the auto-renewals, as they change. */
    fun getAutoRenewalParentTransactions(): Flow<List<Transaction>>
    suspend fun updateTransactionFields(
        id: UUID,
        status: TransactionStatus,
        response: String?,
        internalRetries: Int,
        externalRetries: Int
    )

    /** Today's SUCCESS and FAILED counts, re-emitted as the table changes. */
    fun getSuccessCount(): Flow<Int>
    fun getFailedCount(): Flow<Int>

    /** The transactions waiting for the dialer, in the order they are to be dialed. */
    fun getTransactionQueue(): Queue<Transaction>

    /** Ids of the transactions queued or being dialed now. */
    fun getOngoingTransactions(): Set<UUID>

    /** Empties the dial queue when the app stops. */
    suspend fun cleanupTransactions()
}
