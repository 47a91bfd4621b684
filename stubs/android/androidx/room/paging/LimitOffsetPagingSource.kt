// Stands in for Room's room-paging artifact (androidx.room:room-paging), which the Maven registry
// here does not serve. Own code with the constructor and convertRows that room-compiler 2.6.1's
// generated DAOs call for a PagingSource query.
package androidx.room.paging

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Pages the rows of [sourceQuery] with LIMIT/OFFSET; the key is the offset. Invalidates itself
 * when any of [tables] changes, so the pager reloads.
 */
abstract class LimitOffsetPagingSource<Value : Any>(
    private val sourceQuery: RoomSQLiteQuery,
    private val db: RoomDatabase,
    vararg tables: String
) : PagingSource<Int, Value>() {

    private val observer = object : InvalidationTracker.Observer(tables) {
        override fun onInvalidated(tables: Set<String>) = invalidate()
    }
    private val registered = AtomicBoolean(false)

    init {
        registerInvalidatedCallback { db.invalidationTracker.removeObserver(observer) }
    }

    protected abstract fun convertRows(cursor: Cursor): List<Value>

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> =
        withContext(db.queryExecutor.asCoroutineDispatcher()) {
            if (registered.compareAndSet(false, true)) db.invalidationTracker.addObserver(observer)
            db.runInTransaction<LoadResult<Int, Value>> {
                val count = queryCount()
                val key = params.key ?: 0
                val (offset, limit) = when (params) {
                    is LoadParams.Prepend -> if (key < params.loadSize) 0 to key else key - params.loadSize to params.loadSize
                    is LoadParams.Append -> key to params.loadSize
                    is LoadParams.Refresh ->
                        (if (key >= count) maxOf(0, count - params.loadSize) else key) to params.loadSize
                }
                val rows = queryRows(offset, limit)
                val next = offset + rows.size
                if (invalid) LoadResult.Invalid()
                else LoadResult.Page(
                    data = rows,
                    prevKey = if (offset <= 0 || rows.isEmpty()) null else offset,
                    nextKey = if (rows.isEmpty() || next >= count) null else next,
                    itemsBefore = offset,
                    itemsAfter = maxOf(0, count - next)
                )
            }
        }

    /**
     * jumpingSupported is not overridden here, so it keeps PagingSource's default of false. Room's
     * own LimitOffsetPagingSource returns true, so a pager using this stub does not get jump
     * support.
     */
    override fun getRefreshKey(state: PagingState<Int, Value>): Int? =
        state.anchorPosition?.let { maxOf(0, it - state.config.initialLoadSize / 2) }

    private fun queryCount(): Int {
        val query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM ( ${sourceQuery.sql} )", sourceQuery.argCount)
        query.copyArgumentsFrom(sourceQuery)
        val cursor = db.query(query, null)
        try {
            return if (cursor.moveToFirst()) cursor.getInt(0) else 0
        } finally {
            cursor.close()
            query.release()
        }
    }

    private fun queryRows(offset: Int, limit: Int): List<Value> {
        val args = sourceQuery.argCount
        val query = RoomSQLiteQuery.acquire("SELECT * FROM ( ${sourceQuery.sql} ) LIMIT ? OFFSET ?", args + 2)
        query.copyArgumentsFrom(sourceQuery)
        query.bindLong(args + 1, limit.toLong())
        query.bindLong(args + 2, offset.toLong())
        val cursor = db.query(query, null)
        try {
            return convertRows(cursor)
        } finally {
            cursor.close()
            query.release()
        }
    }
}
