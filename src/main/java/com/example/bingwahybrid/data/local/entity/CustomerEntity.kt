package com.example.bingwahybrid.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * accountReference is the number the customer pays for, searched by TransactionDao.
 */
@Entity(tableName = "customer_table")
data class CustomerEntity(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val name: String,
    val phone: String,
    val accountReference: String,
    val accountBalance: Int,
    val isBlocked: Boolean,
    val isAuthorizedSender: Boolean,
    val lastPurchaseTime: Long?,
    val isDeleted: Boolean = false
)
