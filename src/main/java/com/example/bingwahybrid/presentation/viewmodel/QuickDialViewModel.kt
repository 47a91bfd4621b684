/*
 * Holds the phone and offer the screen chooses, and `dial` acts on them. `dial` validates both
 * synchronously. Only then does a coroutine get or create the customer, save a QUICK_DIAL
 * transaction, start observing it and dial it. One observer job at a time feeds
 * `dialedTransaction`; each new dial replaces it, so the flow always follows the latest dial. The
 * offer and customer lists are the use cases' own flows, which the init block asks them to load.
 */
package com.example.bingwahybrid.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.bingwahybrid.domain.engine.DialUssdUseCase
import com.example.bingwahybrid.domain.enums.TransactionStatus
import com.example.bingwahybrid.domain.enums.TransactionType
import com.example.bingwahybrid.domain.model.Customer
import com.example.bingwahybrid.domain.model.Transaction
import com.example.bingwahybrid.domain.offers.model.Offer
import com.example.bingwahybrid.domain.offers.usecase.GetOffersUseCase
import com.example.bingwahybrid.domain.usecase.CreateTransactionUseCase
import com.example.bingwahybrid.domain.usecase.GetCustomersUseCase
import com.example.bingwahybrid.domain.usecase.GetOrCreateCustomerUseCase
import com.example.bingwahybrid.domain.usecase.ObserveTransactionStatusUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** Dials an offer for a number now, without a payment, and follows the transaction to the network's reply. */
@HiltViewModel
class QuickDialViewModel @Inject constructor(
    private val dialUssdUseCase: DialUssdUseCase,
    private val getCustomersUseCase: GetCustomersUseCase,
    private val getOffersUseCase: GetOffersUseCase,
    private val getOrCreateCustomerUseCase: GetOrCreateCustomerUseCase,
    private val createTransactionUseCase: CreateTransactionUseCase,
    private val observeTransactionStatusUseCase: ObserveTransactionStatusUseCase
) : ViewModel() {

    /**
     * Shared flows held by the use cases. They stay empty until the calls in init fill them.
     */
    val offers: StateFlow<List<Offer>> = getOffersUseCase.offers
    val customers: StateFlow<List<Customer>> = getCustomersUseCase.customers
    private val _phone = MutableStateFlow("")
    val phone: StateFlow<String> = _phone.asStateFlow()
    private val _selectedOffer = MutableStateFlow<Offer?>(null)
    val selectedOffer: StateFlow<Offer?> = _selectedOffer.asStateFlow()

    /** The transaction dialed last, as it changes. */
    private val _dialedTransaction = MutableStateFlow<Transaction?>(null)
    val dialedTransaction: StateFlow<Transaction?> = _dialedTransaction.asStateFlow()
    private val _message = MutableStateFlow<String?>(null)
    val message: StateFlow<String?> = _message.asStateFlow()
    /**
     * The collector for the latest dialed transaction. It is cancelled and replaced on each dial
     * and never runs twice at once.
     */
    private var observeJob: Job? = null

    init {
        viewModelScope.launch {
            getOffersUseCase()
            getCustomersUseCase()
        }
    }

    fun onPhoneChanged(phone: String) { _phone.value = phone }
    fun onOfferSelected(offer: Offer) { _selectedOffer.value = offer }
    fun resetMessage() { _message.value = null }

    fun dial() {
        // Trimmed before the check, so " 0712345678 " passes as 10 digits. A leading "+" or inner
        // spaces fail the pattern.
        val phone = _phone.value.trim()
        // The number rule of AddAutoRenewTransactionViewModel: 10 to 15 digits.
        if (!phone.matches(Regex("^[0-9]{10,15}$"))) {
            _message.value = "Please enter a valid phone number"
            return
        }
        val offer = _selectedOffer.value
        if (offer == null) {
            _message.value = "Please select an offer first"
            return
        }
        // Both checks above run before launching, so bad input only sets a message and stores
        // nothing.
        viewModelScope.launch {
            try {
                // The number is passed as both arguments, so a customer first seen here gets the
                // number as its name too.
                val customer = getOrCreateCustomerUseCase(phone, phone)
                val transaction = Transaction(
                    amount = offer.price, status = TransactionStatus.SCHEDULED, customer = customer,
                    offer = offer, type = TransactionType.QUICK_DIAL
                )
                // Saved first, then observed, then dialed. This order means the observer is
                // already listening when the dial changes the status.
                createTransactionUseCase(transaction)
                // Drops the previous dial's observer so an older transaction can no longer
                // overwrite `dialedTransaction`.
                observeJob?.cancel()
                observeJob = viewModelScope.launch {
                    observeTransactionStatusUseCase(transaction.id).collect { _dialedTransaction.value = it }
                }
                dialUssdUseCase(transaction)
            } catch (e: Exception) {
                // Any failing step ends here. A null exception message sets `message` to null,
                // which shows nothing.
                _message.value = e.message
            }
        }
    }
}
