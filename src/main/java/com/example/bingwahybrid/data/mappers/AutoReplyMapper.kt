/*
 * Field-for-field copies between the stored and domain auto reply. A round trip keeps the id,
 * which update matches on.
 */
package com.example.bingwahybrid.data.mappers

import com.example.bingwahybrid.data.local.entity.AutoReplyEntity
import com.example.bingwahybrid.domain.model.AutoReply

fun AutoReplyEntity.toDomain(): AutoReply =
    AutoReply(id = id, title = title, body = body, isLocked = isLocked, replyTypeEnum = replyTypeEnum)

fun AutoReply.toEntity(): AutoReplyEntity =
    AutoReplyEntity(id = id, title = title, body = body, isLocked = isLocked, replyTypeEnum = replyTypeEnum)
