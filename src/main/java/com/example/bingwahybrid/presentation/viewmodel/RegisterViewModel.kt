package com.example.bingwahybrid.presentation.viewmodel

import com.example.bingwahybrid.domain.model.Agent
import com.example.bingwahybrid.domain.repository.AuthRepository
import com.example.bingwahybrid.domain.usecase.RegisterUserUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Registers a new agent, then keeps the agent on the phone so that PIN setup, whose route has no
 * argument, knows the email; the id comes from the server at login.
 */
@HiltViewModel
class RegisterViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val registerUserUseCase: RegisterUserUseCase
) : AccountFormViewModel() {

    fun register(firstName: String, lastName: String, email: String, phone: String) =
        submit(firstName, lastName, email, phone) {
            registerUserUseCase(firstName.trim(), lastName.trim(), email.trim(), phone.trim())
            authRepository.saveAgent(Agent(id = "", firstName.trim(), lastName.trim(), email.trim(), phone.trim()))
        }
}
