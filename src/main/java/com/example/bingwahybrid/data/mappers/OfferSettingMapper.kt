/*
 * Maps offer settings, which are key-value pairs tied to an offer id with an update time, field
 * for field between the database row and the domain model.
 */
package com.example.bingwahybrid.data.mappers

import com.example.bingwahybrid.data.offers.entity.OfferSettingEntity
import com.example.bingwahybrid.domain.offers.model.OfferSetting

fun OfferSettingEntity.toDomain(): OfferSetting = OfferSetting(
    id = this.id, 
    offerId = this.offerId, 
    key = this.key, 
    value = this.value, 
    updatedAt = this.updatedAt
)

fun OfferSetting.toEntity(): OfferSettingEntity = OfferSettingEntity(
    id = this.id, 
    offerId = this.offerId, 
    key = this.key, 
    value = this.value, 
    updatedAt = this.updatedAt
)
