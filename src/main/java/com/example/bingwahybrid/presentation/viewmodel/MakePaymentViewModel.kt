/*
 * Runs a payment as one ordered coroutine. `pay` gets the logged-in agent and asks the backend for
 * a payment. It stores the payment and package, dials a SCHEDULED transaction, waits for that dial
 * to end, and then runs `checkPaymentNow`. `checkPayment` repeats only that last step and depends
 * on the payment and package that `pay` stored, so it does nothing before a successful request.
 * Both entry points set `isLoading` around their work and report every outcome through `message`.
 */
package com.example.bingwahybrid.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.bingwahybrid.domain.engine.DialUssdUseCase
import com.example.bingwahybrid.domain.enums.PaymentStatus
import com.example.bingwahybrid.domain.enums.TransactionStatus
import com.example.bingwahybrid.domain.enums.TransactionType
import com.example.bingwahybrid.domain.model.Payment
import com.example.bingwahybrid.domain.model.SubscriptionPackage
import com.example.bingwahybrid.domain.model.Transaction
import com.example.bingwahybrid.domain.offers.repository.OfferRepository
import com.example.bingwahybrid.domain.repository.AuthRepository
import com.example.bingwahybrid.domain.repository.PaymentRepository
import com.example.bingwahybrid.domain.repository.SubscriptionPlanRepository
import com.example.bingwahybrid.domain.usecase.AddSubscriptionUseCase
import com.example.bingwahybrid.domain.usecase.GetOrCreateCustomerUseCase
import com.example.bingwahybrid.domain.usecase.ObserveTransactionStatusUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Pays for a subscription package with airtime: the backend is asked for a payment, the airtime is
 * sent by dialing the subscription offer's code as a SUBSCRIPTION_RENEWAL, and once that dial ends
 * the payment is read back. The plan is added only when the backend says the payment is PAID.
 */
@HiltViewModel
class MakePaymentViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val paymentRepository: PaymentRepository,
    private val dialUssdUseCase: DialUssdUseCase,
    private val getOrCreateCustomerUseCase: GetOrCreateCustomerUseCase,
    private val addSubscriptionUseCase: AddSubscriptionUseCase,
    subscriptionPlanRepository: SubscriptionPlanRepository,
    private val offerRepository: OfferRepository,
    private val observeTransactionStatusUseCase: ObserveTransactionStatusUseCase
) : ViewModel() {

    /**
     * Set only after `requestPayment` returns. While it is null, `checkPaymentNow` returns at
     * once.
     */
    private var subscriptionPackage: SubscriptionPackage? = null

    private val _payment = MutableStateFlow<Payment?>(null)
    val payment: StateFlow<Payment?> = _payment.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _message = MutableStateFlow<String?>(null)
    val message: StateFlow<String?> = _message.asStateFlow()

    fun pay(subscriptionPackage: SubscriptionPackage) {
        viewModelScope.launch {
            _isLoading.value = true
            try {
                // With no saved agent, this throws before any backend call, and the catch below
                // shows "Log in to pay".
                val agent = authRepository.getLoggedInAgent() ?: throw Exception("Log in to pay")
                val payment = paymentRepository.requestPayment(subscriptionPackage, agent.phone)
                // Stored before dialing, so a later `checkPayment` can still add the plan if the
                // dial or the wait below throws.
                this@MakePaymentViewModel.subscriptionPackage = subscriptionPackage
                _payment.value = payment
                _message.value = "Sending Ksh ${subscriptionPackage.price} airtime"

                // The agent pays from its own number, so the agent's phone and full name become
                // the customer. The amount is the package price.
                val transaction = Transaction(
                    amount = subscriptionPackage.price,
                    status = TransactionStatus.SCHEDULED,
                    customer = getOrCreateCustomerUseCase(agent.phone, "${agent.firstName} ${agent.lastName}"),
                    offer = offerRepository.createSubscriptionOffer(subscriptionPackage.price),
                    type = TransactionType.SUBSCRIPTION_RENEWAL
                )
                dialUssdUseCase(transaction)
                // Suspends until the observed transaction is non-null and reaches SUCCESS, FAILED
                // or PAUSED. Earlier states such as SCHEDULED are skipped. If the flow ends
                // without a match, `first` throws and the catch reports it.
                val dialed = observeTransactionStatusUseCase(transaction.id).first {
                    it != null && it.status in setOf(TransactionStatus.SUCCESS, TransactionStatus.FAILED, TransactionStatus.PAUSED)
                }!!
                // Only a SUCCESS dial goes on to read the payment. FAILED and PAUSED show the
                // network's reply instead.
                if (dialed.status == TransactionStatus.SUCCESS) checkPaymentNow()
                else _message.value = "Airtime not sent: ${dialed.responseMessage}"
            } catch (e: Exception) {
                // Any step's exception ends up here. A null message falls back to a fixed text.
                _message.value = e.message ?: "Payment failed"
            } finally {
                // Runs on every path, so the spinner always stops, even after an exception.
                _isLoading.value = false
            }
        }
    }

    /** Reads the payment back; the plan is added once it reads PAID. */
    fun checkPayment() {
        viewModelScope.launch {
            _isLoading.value = true
            try {
                checkPaymentNow()
            } catch (e: Exception) {
                _message.value = e.message ?: "Could not check the payment"
            } finally {
                _isLoading.value = false
            }
        }
    }

    /**
     * Returns early with no payment, no package, or a payment already known to be PAID. A repeated
     * check after success therefore never adds the plan twice.
     */
    private suspend fun checkPaymentNow() {
        val requested = _payment.value ?: return
        val subscriptionPackage = subscriptionPackage ?: return
        if (requested.status == PaymentStatus.PAID) return
        // The backend's current record decides; the local `requested` copy is only used for its id
        // and last status.
        val payment = paymentRepository.getPayment(requested.id)
        // Any status other than PAID leaves the plan alone and asks the user to check again.
        if (payment.status == PaymentStatus.PAID) {
            addSubscriptionUseCase(subscriptionPackage)
            _message.value = "Subscription added: ${subscriptionPackage.name}"
        } else {
            _message.value = "Payment not confirmed yet. Check again shortly."
        }
        // Written after `addSubscriptionUseCase`. If that call throws, the old status stays and
        // the next check tries again; once PAID is stored, later checks stop at the early return.
        _payment.value = payment
    }
}
