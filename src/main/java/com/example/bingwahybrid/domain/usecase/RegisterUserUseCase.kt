package com.example.bingwahybrid.domain.usecase

import com.example.bingwahybrid.domain.repository.AuthRepository
import javax.inject.Inject

/** Creates the agent's account; the server sends the OTP that verifies it. */
class RegisterUserUseCase @Inject constructor(
    private val authRepository: AuthRepository
) {
    suspend operator fun invoke(firstName: String, lastName: String, email: String, phone: String) =
        authRepository.registerAgent(firstName = firstName, lastName = lastName, email = email, phone = phone)
}
