/*
 * One auto-reply text with its title, lock flag and type. An id of 0 on insert lets Room assign
 * the key.
 */
package com.example.bingwahybrid.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.example.bingwahybrid.domain.enums.AutoReplyType

@Entity(tableName = "auto_reply_table")
data class AutoReplyEntity(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val title: String,
    val body: String,
    val isLocked: Boolean,
    val replyTypeEnum: AutoReplyType
)
