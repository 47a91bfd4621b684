package com.example.bingwahybrid.presentation.viewmodel

import com.example.bingwahybrid.domain.repository.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** Has an OTP sent to the email, then replaces the PIN with a new one given with that OTP. */
@HiltViewModel
class ForgotPasswordViewModel @Inject constructor(
    private val authRepository: AuthRepository
) : AccountFormViewModel() {

    fun requestReset(email: String) = submit(email, marksDone = false) { authRepository.requestPasswordReset(email) }

    fun resetPassword(email: String, otp: String, pin: String) =
        submit(email, otp, pin) { authRepository.resetPassword(email, otp.trim(), pin) }
}
