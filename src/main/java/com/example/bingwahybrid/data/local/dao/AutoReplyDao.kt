package com.example.bingwahybrid.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import com.example.bingwahybrid.data.local.entity.AutoReplyEntity

@Dao
interface AutoReplyDao {
    @Insert
    suspend fun insert(autoReply: AutoReplyEntity)
}
