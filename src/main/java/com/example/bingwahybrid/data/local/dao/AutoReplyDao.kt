/*
 * Reads and writes the auto-reply texts, looked up by type or by id.
 */
package com.example.bingwahybrid.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.example.bingwahybrid.data.local.entity.AutoReplyEntity
import com.example.bingwahybrid.domain.enums.AutoReplyType

@Dao
interface AutoReplyDao {
    /**
     * No conflict strategy is set, so an existing id aborts with a constraint error. An id of 0
     * lets SQLite assign one.
     */
    @Insert
    suspend fun insert(autoReply: AutoReplyEntity)

    /**
     * There is no ORDER BY, so if several rows share a type, SQLite decides which one comes back.
     */
    @Query("SELECT * FROM auto_reply_table WHERE replyTypeEnum = :type LIMIT 1")
    suspend fun getByType(type: AutoReplyType): AutoReplyEntity?

    @Query("SELECT * FROM auto_reply_table ORDER BY id")
    suspend fun getAll(): List<AutoReplyEntity>

    @Query("SELECT * FROM auto_reply_table WHERE id = :id")
    suspend fun getById(id: Int): AutoReplyEntity?

    @Update
    suspend fun update(autoReply: AutoReplyEntity)
}
