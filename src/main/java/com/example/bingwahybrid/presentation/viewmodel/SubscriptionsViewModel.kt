/*
 * Fills two lists in one coroutine. First come the locally stored plans, with expired ones
 * dropped, then the packages from the backend. Only the packages call is wrapped in try, so its
 * failure becomes `errorMessage` while the plans already shown stay. Each `load` clears the
 * previous error before starting.
 */
package com.example.bingwahybrid.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.bingwahybrid.domain.model.SubscriptionPackage
import com.example.bingwahybrid.domain.model.SubscriptionPlan
import com.example.bingwahybrid.domain.model.isExpired
import com.example.bingwahybrid.domain.repository.AccountHealthRepository
import com.example.bingwahybrid.domain.repository.PaymentRepository
import com.example.bingwahybrid.domain.repository.SubscriptionPlanRepository
import com.example.bingwahybrid.domain.usecase.subscriptions.GetSubscriptionPackagesUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** The agent's plans as stored on the phone, and the packages the backend sells. */
@HiltViewModel
class SubscriptionsViewModel @Inject constructor(
    private val getSubscriptionPackagesUseCase: GetSubscriptionPackagesUseCase,
    paymentRepository: PaymentRepository,
    private val subscriptionPlanRepository: SubscriptionPlanRepository,
    accountHealthRepository: AccountHealthRepository
) : ViewModel() {

    /**
     * Replaced as a whole on each `load`, never appended to.
     */
    private val _plans = MutableStateFlow<List<SubscriptionPlan>>(emptyList())
    val plans: StateFlow<List<SubscriptionPlan>> = _plans.asStateFlow()

    private val _packages = MutableStateFlow<List<SubscriptionPackage>>(emptyList())
    val packages: StateFlow<List<SubscriptionPackage>> = _packages.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * Only a failed packages call sets this. The plans never do.
     */
    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    /** Expired plans are left out; the packages need the network, the plans do not. */
    fun load() {
        viewModelScope.launch {
            _isLoading.value = true
            // Cleared first, so an error from an earlier load does not linger after a retry that
            // succeeds.
            _errorMessage.value = null
            // Set before the network call, so the stored plans appear even when the packages fail.
            _plans.value = subscriptionPlanRepository.getAllPlans().filterNot { it.isExpired() }
            try {
                // On failure, `_packages` keeps whatever the previous successful load put there.
                _packages.value = getSubscriptionPackagesUseCase()
            } catch (e: Exception) {
                _errorMessage.value = e.message ?: "Could not load the packages"
            } finally {
                // Runs after both success and failure of the packages call.
                _isLoading.value = false
            }
        }
    }
}
