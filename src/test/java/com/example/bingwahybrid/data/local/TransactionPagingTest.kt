/*
 * Checks the filters and offset paging of the transaction DAO's paging source on an in-memory
 * database. Each call to page builds a fresh source with optional status, type and time-range
 * filters. It then runs a Refresh load with the given key and size and casts the result to a Page.
 * The test stores three rows for one customer and soft-deletes one of them, so every expected list
 * also shows that deleted rows are left out.
 */
package com.example.bingwahybrid.data.local

import android.app.Application
import androidx.paging.PagingSource
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.bingwahybrid.data.local.database.AppDatabase
import com.example.bingwahybrid.data.local.entity.CustomerEntity
import com.example.bingwahybrid.data.local.entity.TransactionEntity
import com.example.bingwahybrid.domain.enums.TransactionStatus
import com.example.bingwahybrid.domain.enums.TransactionType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.util.UUID

/** TransactionDao.getPagedTransactions through the LimitOffsetPagingSource stand-in. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class TransactionPagingTest {
    private lateinit var db: AppDatabase
    /**
     * One day in milliseconds (24 × 60 × 60 × 1000 = 86,400,000), used to place rows on day 1 and
     * day 2.
     */
    private val day = 24 * 60 * 60 * 1000L

    @Before
    fun setUp() {
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun tearDown() = db.close()

    /**
     * Builds a row with amount 50, every optional field null, and createdAt equal to time. It
     * points at customer 7, which the test inserts before any transaction.
     */
    private fun tx(code: String, status: TransactionStatus, type: TransactionType, time: Long) = TransactionEntity(
        id = UUID.randomUUID(), mpesaCode = code, amount = 50, time = time, mpesaMessage = "", responseMessage = "",
        customerId = 7, offerId = null, recommendedSimForDialing = null, status = status, type = type,
        internalRetries = null, externalRetries = null, createdAt = time, deletedAt = null, rescheduleInfo = null,
        lastSynced = null
    )

    /**
     * key is the load's offset, with null meaning the start, and placeholders are off. The cast
     * throws if load returns anything other than a Page.
     */
    private fun page(
        status: TransactionStatus? = null, type: TransactionType? = null, start: Long? = null, end: Long? = null,
        key: Int? = null, size: Int = 10
    ) = runBlocking {
        db.transactionDao().getPagedTransactions(status, type, start, end)
            .load(PagingSource.LoadParams.Refresh(key, size, false)) as PagingSource.LoadResult.Page
    }

    @Test
    fun filtersSkipSoftDeletedRowsAndPageByOffset() = runBlocking {
        db.customerDao().insert(CustomerEntity(7, "Ann", "0712345678", "0712345678", 0, false, false, null))
        val dao = db.transactionDao()
        // C is the newest row (2·day+5), so it would head every unfiltered list if soft deletion
        // had no effect.
        val deleted = tx("C", TransactionStatus.SUCCESS, TransactionType.MPESA, 2 * day + 5)
        listOf(
            tx("A", TransactionStatus.SUCCESS, TransactionType.MPESA, day + 1),
            tx("B", TransactionStatus.FAILED, TransactionType.TILL, 2 * day + 1),
            deleted
        ).forEach { dao.insert(it) }
        dao.softDeleteTransaction(deleted.id)

        // Rows come back newest first: B at 2·day+1, then A at day+1. C does not appear.
        assertEquals(listOf("B", "A"), page().data.map { it.mpesaCode })
        assertEquals(listOf("A"), page(status = TransactionStatus.SUCCESS).data.map { it.mpesaCode })
        assertEquals(listOf("B"), page(type = TransactionType.TILL).data.map { it.mpesaCode })
        // The range from 2·day to 3·day keeps only B. A at day+1 falls before the start, and C is
        // deleted.
        assertEquals(listOf("B"), page(start = 2 * day, end = 3 * day).data.map { it.mpesaCode })

        // With size 1, the first page holds only B, and its nextKey is the offset of the next row.
        val first = page(size = 1)
        assertEquals(listOf("B"), first.data.map { it.mpesaCode })
        val second = page(key = first.nextKey, size = 1)
        assertEquals(listOf("A"), second.data.map { it.mpesaCode })
        // The page from that key holds A. No rows remain after it, so nextKey is null.
        assertNull(second.nextKey)
    }
}
