package com.example.bingwahybrid.presentation.viewmodel

import com.example.bingwahybrid.domain.usecase.LoginUserUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** Signs the agent in with the email from the login screen and a PIN; done once the token is stored. */
@HiltViewModel
class PinLoginViewModel @Inject constructor(
    private val loginUserUseCase: LoginUserUseCase
) : AccountFormViewModel() {

    fun login(email: String, pin: String) = submit(email, pin) { loginUserUseCase(email, pin) }
}
