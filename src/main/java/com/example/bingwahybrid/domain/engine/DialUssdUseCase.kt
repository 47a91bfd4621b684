package com.example.bingwahybrid.domain.engine

/**
 * File-private, so other files in this package can declare their own TAG.
 */
private const val TAG = "DialUssdUseCase"
