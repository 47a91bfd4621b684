/*
 * Validates the code on the caller's thread, then runs one coroutine that redeems the trimmed code
 * and stores the returned package as a plan. `isLoading` is true for the whole exchange, and every
 * outcome goes to `message`.
 */
package com.example.bingwahybrid.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.bingwahybrid.domain.repository.SubscriptionPlanRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** Redeems a coupon code with the backend, which takes each code once; the package it names becomes a plan. */
@HiltViewModel
class RedeemCouponViewModel @Inject constructor(
    private val subscriptionPlanRepository: SubscriptionPlanRepository
) : ViewModel() {

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _message = MutableStateFlow<String?>(null)
    val message: StateFlow<String?> = _message.asStateFlow()

    fun redeem(code: String) {
        // Checked before trimming, so an all-space code is refused here without a network call.
        if (code.isBlank()) {
            _message.value = "Enter the coupon code"
            return
        }
        viewModelScope.launch {
            _isLoading.value = true
            try {
                val subscriptionPackage = subscriptionPlanRepository.redeemCoupon(code.trim())
                // Runs only after `redeemCoupon` returns. A failure in either call skips the
                // success message and shows the error instead.
                subscriptionPlanRepository.addSubscription(subscriptionPackage)
                _message.value = "Coupon redeemed for ${subscriptionPackage.name}"
            } catch (e: Exception) {
                _message.value = e.message ?: "Could not redeem the coupon"
            } finally {
                // Cleared on success and failure alike.
                _isLoading.value = false
            }
        }
    }
}
