package com.example.bingwahybrid.domain.repository

import com.example.bingwahybrid.domain.model.AutoReply

interface AutoReplyRepository {
    suspend fun addAutoReply(autoReply: AutoReply)
}
