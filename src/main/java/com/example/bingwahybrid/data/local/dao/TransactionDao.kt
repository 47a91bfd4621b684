package com.example.bingwahybrid.data.local.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RewriteQueriesToDropUnusedColumns
import androidx.room.Update
import com.example.bingwahybrid.data.local.entity.TransactionEntity
import com.example.bingwahybrid.domain.enums.TransactionStatus
import com.example.bingwahybrid.domain.enums.TransactionType
import java.util.UUID
import kotlinx.coroutines.flow.Flow

@Dao
interface TransactionDao {

    /**
     * Not suspend and includes soft-deleted rows; Room rejects calls on the main thread by
     * default.
     */
    @Query("SELECT * FROM transaction_table")
    fun getTransactions (): List<TransactionEntity>

    /**
     * Skips soft-deleted rows; offset 20, limit 10 returns rows 21–30 of that set.
     */
    @Query("SELECT * FROM transaction_table WHERE isDeleted = 0 LIMIT :limit OFFSET :offset")
    fun getTransactionsPaged(offset: Int, limit: Int): List<TransactionEntity>

    /**
     * Returns soft-deleted rows too; null when the id is absent.
     */
    @Query("SELECT * FROM transaction_table WHERE id = :id")
    suspend fun getTransactionById(id: UUID): TransactionEntity?

    // dao for getting a transaction by id
    @Query("SELECT * FROM transaction_table WHERE id = :id")
    fun getTransactionByIdFlow(id: UUID): Flow<TransactionEntity?>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(transaction: TransactionEntity)

    // dao for getting a transaction by customer id
    @Query("SELECT * FROM transaction_table WHERE customerId = :customerId")
    suspend fun getTransactionsByCustomerId(customerId: Int) : List<TransactionEntity>

    /**
     * Includes soft-deleted rows.
     */
    @Query("SELECT * FROM transaction_table WHERE transactionStatus = :transactionStatus")
    suspend fun getTransactionsByStatus(transactionStatus: TransactionStatus): List<TransactionEntity>

    /**
     * Matches by primary key; does nothing when no row has that id.
     */
    @Update
    suspend fun update(transaction: TransactionEntity)

    // Soft delete a transaction
    @Query("UPDATE transaction_table SET isDeleted = 1, deletedAt = :timestamp WHERE id = :id")
    suspend fun softDeleteTransaction(id: UUID, timestamp: Long = System.currentTimeMillis())


    // dao for deleting a transaction from the database
    @Query("DELETE FROM transaction_table WHERE id = :id")
    suspend fun deleteTransaction(id: UUID)
    //delete transactions made to a particular customer
    @Query("DELETE FROM transaction_table WHERE customerId = :customerId")
    suspend fun deleteTransactionsForCustomer(customerId: Int)

    @Query("""
    SELECT COUNT(*) FROM transaction_table 
    WHERE transactionStatus = :status AND time >= :startOfDay AND time < :endOfDay
""")
    /**
     * Half-open range: a row exactly at endOfDay is excluded, so midnight-to-midnight windows
     * never count a row twice. The Flow re-emits whenever the table changes.
     */
    fun getCountByStatusAndDate(
        status: TransactionStatus,
        startOfDay: Long,
        endOfDay: Long
    ): Flow<Int>

    @Query("""
    SELECT * FROM transaction_table 
    WHERE transactionStatus = :status AND time >= :startTime AND time <= :endTime
    ORDER BY time DESC
""")
    /**
     * Both bounds inclusive, unlike getCountByStatusAndDate; newest first.
     */
    suspend fun getTransactionsByStatusInTimeRange(
        status: TransactionStatus,
        startTime: Long,
        endTime: Long
    ): List<TransactionEntity>

    @Query("""
    SELECT * FROM transaction_table
    WHERE time >= :startTime AND time <= :endTime
    ORDER BY time DESC
""")
    /**
     * Includes soft-deleted rows.
     */
    suspend fun getTransactionsBetween(
        startTime: Long,
        endTime: Long
    ): List<TransactionEntity>

    //Query to get scheduled transactions for a particular transaction through the parent transaction id
    @Query("SELECT * FROM transaction_table WHERE parentTransactionId = :transactionId")
    fun getScheduledTransactionsForTransactionId(transactionId: UUID): Flow<List<TransactionEntity>?>?

    @Query("SELECT * FROM transaction_table WHERE customerId = :customerId ORDER BY time DESC LIMIT 1")
    suspend fun getLastTransactionForCustomer(customerId: Int): TransactionEntity?

    /**
     * Query to get paged transactions based on given filters
     */
    @Query("""
SELECT * FROM transaction_table WHERE isDeleted = 0
AND(:status IS NULL OR transactionStatus = :status)
AND (:type IS NULL OR transactionType = :type)
AND(
(:startDate IS NULL AND :endDate IS NULL) OR (transactionDate >= :startDate AND transactionDate <= :endDate)
)
ORDER BY time DESC
""")
    /**
     * Null status or type means no filter on that column. Pass both dates or neither: with only
     * one null, the comparison against NULL is never true, so no rows match. Filters on
     * transactionDate but orders by time.
     */
    fun getPagedTransactions(
        status: TransactionStatus?,
        type: TransactionType?,
        startDate: Long?,
        endDate: Long?
    ): PagingSource<Int, TransactionEntity>

    /**
     * When several rows share a code, only the first row Room reads is returned.
     */
    @Query("SELECT * FROM transaction_table WHERE mpesaCode = :mpesaCode")
    suspend fun getTransactionByMpesaCode(mpesaCode: String): TransactionEntity?

    @RewriteQueriesToDropUnusedColumns
    @Query("""
SELECT * FROM transaction_table WHERE isDeleted = 0
AND
(
    customerId IN (
        SELECT id FROM customer_table WHERE accountReference LIKE '%' || :searchQuery || '%' AND isDeleted = 0
    )
    OR
    beneficiaryNumber LIKE '%' || :searchQuery || '%'
)
""")
    /**
     * Matches a substring of the customer's accountReference or of beneficiaryNumber, skipping
     * soft-deleted customers and transactions. % and _ in the query act as LIKE wildcards.
     */
    fun searchTransaction(searchQuery: String): Flow<List<TransactionEntity?>?>?

    @Query("""UPDATE transaction_table
SET internalRetries = internalRetries + 1
WHERE id = :transactionId
""")
    /**
     * Incremented inside one SQL statement, so concurrent callers cannot lose an update the way a
     * read-modify-write would.
     */
    suspend fun incrementInternalRetries(transactionId: UUID)

    /**
     * Same single-statement increment as incrementInternalRetries, for the external counter.
     */
    @Query("UPDATE transaction_table SET externalRetries = externalRetries + 1 WHERE id = :transactionId")
    suspend fun incrementExternalRetries(transactionId: UUID)

    // Update the number of internal retries for a transaction
    @Query("UPDATE transaction_table SET internalRetries = :retries WHERE id = :transactionId")
    suspend fun updateInternalRetries(transactionId: UUID, retries: Int)

    // Update the number of external retries for a transaction
    @Query("UPDATE transaction_table SET externalRetries = :retries WHERE id = :transactionId")
    suspend fun updateExternalRetries(transactionId: UUID, retries: Int)

    // Reset internal retries for a transaction
    @Query("UPDATE transaction_table SET internalRetries = 0 WHERE id = :transactionId")
    suspend fun resetInternalRetriesForTransaction(transactionId: UUID)

    // Reset external retries for a transaction
    @Query("UPDATE transaction_table SET externalRetries = 0 WHERE id = :transactionId")
    suspend fun resetExternalRetriesForTransaction(transactionId: UUID)

    /**
     * Updates the status of a specific transaction
     * @param transactionId The ID of the transaction to update
     * @param status The new transaction status
     */
    @Query("UPDATE transaction_table SET transactionStatus = :status WHERE id = :transactionId")
    suspend fun updateTransactionStatus(transactionId: UUID, status: TransactionStatus)

    /**
     * Updates the response message for a transaction
     * @param transactionId The ID of the transaction to update
     * @param responseMessage The response message to set
     */
    @Query("UPDATE transaction_table SET responseMessage = :responseMessage WHERE id = :transactionId")
    suspend fun updateTransactionResponse(
        transactionId: UUID,
        responseMessage: String?
    )

    /**
     * Excludes RESCHEDULED by default; newest first.
     */
    @Query("SELECT * FROM transaction_table WHERE isAutoRenewedTransaction = 1 AND transactionStatus != :status ORDER BY time DESC")
    fun getAutoRenewalParentTransactions(status: TransactionStatus = TransactionStatus.RESCHEDULED): Flow<List<TransactionEntity?>?>?
}
