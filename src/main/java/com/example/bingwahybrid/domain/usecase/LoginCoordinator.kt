package com.example.bingwahybrid.domain.usecase

/**
 * File-private, so other files can reuse the name TAG.
 */
private const val TAG = "LoginCoordinator"
