package com.example.bingwahybrid.data.offers.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.example.bingwahybrid.domain.offers.enums.OfferTag
import com.example.bingwahybrid.domain.offers.enums.OfferType
import java.util.UUID

/**
 * Null settings are read back as the defaults in OfferMapper.
 */
@Entity(tableName = "offers")
data class OfferEntity(
    @PrimaryKey val id: UUID,
    val name: String,
    val ussdCode: String,
    val price: Int,
    @ColumnInfo(defaultValue = "VOICE") val type: OfferType,
    val tag: OfferTag?,
    @ColumnInfo(defaultValue = "1") val isActive: Boolean,
    @ColumnInfo(defaultValue = "1") val autoReschedule: Boolean?,
    @ColumnInfo(defaultValue = "NULL") val autoRescheduleRunTime: String?,
    @ColumnInfo(defaultValue = "1") val autoRetryConnectionProblems: Boolean?,
    @ColumnInfo(defaultValue = "0") val autoRetry: Boolean?,
    @ColumnInfo(defaultValue = "NULL") val numberOfRetries: Int?,
    @ColumnInfo(defaultValue = "NULL") val retryIntervalMins: Int?,
    @ColumnInfo(defaultValue = "NULL") val ussdTimeoutMillis: Long?
)
