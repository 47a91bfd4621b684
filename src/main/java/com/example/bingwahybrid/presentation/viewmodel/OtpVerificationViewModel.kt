/*
 * Forwards the entered email and code to `AuthRepository.verifyOtp` through
 * `AccountFormViewModel`'s `submit`.
 */
package com.example.bingwahybrid.presentation.viewmodel

import com.example.bingwahybrid.domain.repository.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** Verifies the OTP sent to a newly registered email. */
@HiltViewModel
class OtpVerificationViewModel @Inject constructor(
    private val authRepository: AuthRepository
) : AccountFormViewModel() {

    /**
     * The raw email and OTP are handed to `submit`. Only the OTP is trimmed before it reaches
     * `verifyOtp`.
     */
    fun verify(email: String, otp: String) = submit(email, otp) { authRepository.verifyOtp(email, otp.trim()) }
}
