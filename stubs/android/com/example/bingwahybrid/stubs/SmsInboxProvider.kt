package com.example.bingwahybrid.stubs

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri

/**
 * Stand-in for the phone's SMS provider (authority "sms", content://sms/inbox), which Robolectric
 * lacks. Keeps the inbox in memory; a test registers it with Robolectric.setupContentProvider.
 * Understands selections of the form "column = ?" and sort orders "column [ASC|DESC]".
 */
class SmsInboxProvider : ContentProvider() {

    private val rows = mutableListOf<ContentValues>()

    override fun onCreate(): Boolean = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val row = ContentValues(values).apply { put("_id", rows.size + 1L) }
        rows.add(row)
        return ContentUris.withAppendedId(uri, row.getAsLong("_id"))
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor {
        var result: List<ContentValues> = rows
        // Any selection of another form is ignored and every row is returned, whereas the phone's
        // SMS provider applies the selection as an SQL WHERE clause.
        selection?.let { Regex("(\\w+)\\s*=\\s*\\?").matchEntire(it.trim()) }?.let { match ->
            val column = match.groupValues[1]
            result = result.filter { it.getAsString(column) == selectionArgs?.get(0) }
        }
        sortOrder?.trim()?.split(Regex("\\s+"))?.let { parts ->
            result = result.sortedBy { it.getAsLong(parts[0]) ?: 0L }
            if (parts.getOrNull(1).equals("DESC", ignoreCase = true)) result = result.reversed()
        }
        val columns = projection ?: rows.flatMap { it.keySet() }.distinct().toTypedArray()
        return MatrixCursor(columns).apply {
            result.forEach { row -> addRow(columns.map { row.get(it) }) }
        }
    }

    override fun getType(uri: Uri): String? = null

    /**
     * Update and delete change nothing and return 0, unlike the phone's SMS provider.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0
}
