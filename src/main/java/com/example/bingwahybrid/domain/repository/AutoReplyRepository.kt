/*
 * Stores the SMS templates sent to customers. Lookups by type or id may return null when nothing
 * matches, and edits go through updateAutoReply.
 */
package com.example.bingwahybrid.domain.repository

import com.example.bingwahybrid.domain.enums.AutoReplyType
import com.example.bingwahybrid.domain.model.AutoReply

interface AutoReplyRepository {
    suspend fun addAutoReply(autoReply: AutoReply)
    suspend fun getAutoReplyByType(type: AutoReplyType): AutoReply?
    suspend fun getAllAutoReplies(): List<AutoReply>
    suspend fun getAutoReplyById(id: Int): AutoReply?
    suspend fun updateAutoReply(autoReply: AutoReply)
}
