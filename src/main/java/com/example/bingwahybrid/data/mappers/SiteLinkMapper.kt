/*
 * Maps site links among the domain model, the database row and the remote response. Only the URL
 * changes name: url in the domain, siteLinkURL in the row and siteLinkUrl in the response.
 */
package com.example.bingwahybrid.data.mappers

import com.example.bingwahybrid.data.local.entity.SiteLinkEntity
import com.example.bingwahybrid.data.sitelink.response.SiteLinkResponse
import com.example.bingwahybrid.domain.sitelink.model.SiteLink

/**
 * url is stored as siteLinkURL.
 */
fun SiteLink.toEntity(): SiteLinkEntity {
    return SiteLinkEntity(
        id = id,
        siteName = siteName,
        accountType = accountType,
        accountNumber = accountNumber,
        siteLinkURL = url,
        isActive = isActive,
        username = username
    )
}

/**
 * Inverse of toEntity, so a link written and then read back keeps the same values.
 */
fun SiteLinkEntity.toDomain(): SiteLink {
    return SiteLink(
        id = id,
        siteName = siteName,
        url = siteLinkURL,
        accountType = accountType,
        accountNumber = accountNumber,
        isActive = isActive,
        username = username
    )
}

fun SiteLinkResponse.toDomain(): SiteLink {
    return SiteLink(
        id = id,
        siteName = siteName,
        url = siteLinkUrl,
        accountType = accountType,
        accountNumber = accountNumber,
        isActive = isActive,
        username = username
    )
}
