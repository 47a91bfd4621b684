package com.example.bingwahybrid.data.local.dao

import com.example.bingwahybrid.domain.enums.AutoReplyType
import androidx.room.Query
import androidx.room.Dao
import androidx.room.Insert
import com.example.bingwahybrid.data.local.entity.AutoReplyEntity

@Dao
interface AutoReplyDao {
    @Insert
    suspend fun insert(autoReply: AutoReplyEntity)

    @Query("SELECT * FROM auto_reply_table WHERE replyTypeEnum = :type LIMIT 1")
    suspend fun getByType(type: AutoReplyType): AutoReplyEntity?
}
