package com.example.bingwahybrid.domain.portal

/**
 * Private top-level, so it stays file-local and does not clash with other TAGs.
 */
private const val TAG = "TransactionRelay"
