package com.example.bingwahybrid.data.sitelink.repository

/**
 * File-private, so other files declaring their own TAG do not clash.
 */
private const val TAG = "SiteLinkRepositoryImpl"
