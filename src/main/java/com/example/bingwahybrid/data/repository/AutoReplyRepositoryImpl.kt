/*
 * Passes auto-reply reads and writes straight to the auto-reply DAO and converts between domain
 * objects and database entities with the shared mappers. Each method makes one DAO call and
 * returns what that call returns.
 */
package com.example.bingwahybrid.data.repository

import com.example.bingwahybrid.data.local.dao.AutoReplyDao
import com.example.bingwahybrid.data.mappers.toDomain
import com.example.bingwahybrid.data.mappers.toEntity
import com.example.bingwahybrid.domain.enums.AutoReplyType
import com.example.bingwahybrid.domain.model.AutoReply
import com.example.bingwahybrid.domain.repository.AutoReplyRepository
import javax.inject.Inject

class AutoReplyRepositoryImpl @Inject constructor(
    private val autoReplyDao: AutoReplyDao
) : AutoReplyRepository {

    override suspend fun addAutoReply(autoReply: AutoReply) = autoReplyDao.insert(autoReply.toEntity())

    /**
     * Returns null when no auto-reply of this type is stored.
     */
    override suspend fun getAutoReplyByType(type: AutoReplyType): AutoReply? = autoReplyDao.getByType(type)?.toDomain()

    override suspend fun getAllAutoReplies(): List<AutoReply> = autoReplyDao.getAll().map { it.toDomain() }

    override suspend fun getAutoReplyById(id: Int): AutoReply? = autoReplyDao.getById(id)?.toDomain()

    override suspend fun updateAutoReply(autoReply: AutoReply) = autoReplyDao.update(autoReply.toEntity())
}
