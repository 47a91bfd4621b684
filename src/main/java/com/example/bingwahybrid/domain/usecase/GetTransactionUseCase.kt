package com.example.bingwahybrid.domain.usecase

/**
 * Because this is private, it cannot clash with the other use-case TAG constants.
 */
private const val TAG = "GetTransactionUseCase"
