package com.example.bingwahybrid.domain.usecase

import com.example.bingwahybrid.domain.repository.PaymentRepository

/**
 * File-private, so other files can reuse the name TAG.
 */
private const val TAG = "LoginCoordinator"

/** Joins the login to the payment side; CoordinatorModule provides the one instance. */
class LoginCoordinator(
    private val loginUserUseCase: LoginUserUseCase,
    private val paymentRepository: PaymentRepository
)
