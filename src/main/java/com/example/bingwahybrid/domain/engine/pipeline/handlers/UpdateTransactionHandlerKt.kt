package com.example.bingwahybrid.domain.engine.pipeline.handlers

/**
 * File-private, so sibling files in this package can declare their own TAG.
 */
private const val TAG = "UpdateTransactionHandler"
