package com.example.bingwahybrid.domain.usecase

/**
 * Private to this file, so it never clashes with other TAGs.
 */
private const val TAG = "LogoutUserUseCase"
