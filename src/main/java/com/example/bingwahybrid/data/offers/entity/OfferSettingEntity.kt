/*
 * One stored setting for an offer: a key and a string value with its update time. offerId has no
 * foreign key, so these rows outlive the offer.
 */
package com.example.bingwahybrid.data.offers.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.example.bingwahybrid.domain.enums.OfferSettingKey
import java.util.UUID

@Entity(tableName = "offer_settings")
data class OfferSettingEntity(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val offerId: UUID,
    val key: OfferSettingKey,
    val value: String,
    val updatedAt: Long
)
