package com.example.bingwahybrid.domain.model

import com.example.bingwahybrid.domain.enums.AutoReplyType

/** An SMS template sent to the customer; <firstName> is filled in when it is sent. */
data class AutoReply(
    val id: Int = 0,
    val title: String,
    val body: String,
    val isLocked: Boolean,
    val replyTypeEnum: AutoReplyType
)
