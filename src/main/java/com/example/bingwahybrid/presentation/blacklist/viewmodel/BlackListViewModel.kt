/*
 * Holds the blacklist screen's state in three StateFlows and changes a customer's isBlocked flag
 * through CustomerRepository. To block, the typed number is formatted to ten digits, the
 * customer's existence is checked, and the stored customer is fetched, copied with the flag set
 * and saved. To unblock, the same fetch, copy and save runs on a listed customer's phone. A
 * successful change clears the message and rebuilds the blocked list from all customers; an
 * exception's message is shown instead.
 */
package com.example.bingwahybrid.presentation.blacklist.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.bingwahybrid.domain.model.Customer
import com.example.bingwahybrid.domain.repository.CustomerRepository
import com.example.bingwahybrid.domain.utils.formatPhoneToTenDigits
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** Blocked customers: SmsProcessor records their payments as BLOCKED and dials none of them. */
@HiltViewModel
class BlackListViewModel @Inject constructor(
    private val customerRepository: CustomerRepository
) : ViewModel() {

    /**
     * Only these private mutable flows are written, and the screen sees them through read-only
     * views.
     */
    private val _blockedCustomers = MutableStateFlow<List<Customer>>(emptyList())
    val blockedCustomers: StateFlow<List<Customer>> = _blockedCustomers.asStateFlow()
    private val _phone = MutableStateFlow("")
    val phone: StateFlow<String> = _phone.asStateFlow()
    private val _message = MutableStateFlow<String?>(null)
    val message: StateFlow<String?> = _message.asStateFlow()

    fun loadBlockedCustomers() {
        viewModelScope.launch { refresh() }
    }

    fun onPhoneChanged(phone: String) {
        _phone.value = phone
    }

    /** Blocks the customer with the typed number; customers are made by their payments. */
    fun blockCustomer() {
        // An empty formatted number counts as no customer, and the message then echoes the raw
        // typed text rather than the formatted number.
        val phone = _phone.value.formatPhoneToTenDigits()
        viewModelScope.launch {
            if (phone.isEmpty() || !customerRepository.isCustomerRegistered(phone)) {
                _message.value = "No customer with phone number ${_phone.value}"
                return@launch
            }
            setBlocked(phone, true)
            // The field is cleared once setBlocked returns, and any failure shows up in message
            // instead.
            _phone.value = ""
        }
    }

    fun unblockCustomer(customer: Customer) {
        viewModelScope.launch { setBlocked(customer.phone, false) }
    }

    private suspend fun setBlocked(phone: String, blocked: Boolean) {
        try {
            // The stored customer is read and a copy is written back with only isBlocked changed,
            // so its other fields keep their stored values; an exception from either call goes to
            // the catch.
            customerRepository.updateCustomerInfo(customerRepository.getCustomerByPhone(phone).copy(isBlocked = blocked))
            // On success an earlier error is cleared and the list is refreshed, so the customer's
            // row appears in or leaves the list.
            _message.value = null
            refresh()
        } catch (e: Exception) {
            _message.value = e.message
        }
    }

    private suspend fun refresh() {
        // Loads every customer and keeps the blocked ones, so the list always mirrors stored
        // state.
        _blockedCustomers.value = customerRepository.getAllCustomers().filter { it.isBlocked }
    }
}
