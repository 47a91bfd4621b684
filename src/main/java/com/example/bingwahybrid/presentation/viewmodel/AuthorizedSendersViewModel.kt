/*
 * Keeps the list of authorised senders, meaning customers whose isAuthorizedSender flag is set,
 * and the number being typed in. Adding normalises the number, gets or creates its customer, sets
 * the flag and saves. Removing reads the stored customer and clears the flag. After every
 * successful change, refresh reads all customers again and filters them, so senders always mirrors
 * the stored data instead of being edited in place; failures only set message.
 */
package com.example.bingwahybrid.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.bingwahybrid.domain.model.Customer
import com.example.bingwahybrid.domain.repository.CustomerRepository
import com.example.bingwahybrid.domain.usecase.GetOrCreateCustomerUseCase
import com.example.bingwahybrid.domain.utils.formatPhoneToTenDigits
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The phone numbers, besides M-PESA, whose payment messages SmsProcessor accepts: customers marked
 * as authorised senders. A number that is no customer yet becomes one, as SmsProcessor looks it up.
 */
@HiltViewModel
class AuthorizedSendersViewModel @Inject constructor(
    private val customerRepository: CustomerRepository,
    private val getOrCreateCustomerUseCase: GetOrCreateCustomerUseCase
) : ViewModel() {

    private val _senders = MutableStateFlow<List<Customer>>(emptyList())
    val senders: StateFlow<List<Customer>> = _senders.asStateFlow()
    private val _phone = MutableStateFlow("")
    val phone: StateFlow<String> = _phone.asStateFlow()
    private val _message = MutableStateFlow<String?>(null)
    val message: StateFlow<String?> = _message.asStateFlow()

    fun loadSenders() {
        viewModelScope.launch { refresh() }
    }

    fun onPhoneChanged(phone: String) {
        _phone.value = phone
    }

    fun addSender() {
        // formatPhoneToTenDigits decides the stored form of the number; an empty result is refused
        // before any coroutine starts.
        val phone = _phone.value.formatPhoneToTenDigits()
        if (phone.isEmpty()) {
            _message.value = "Enter a phone number"
            return
        }
        viewModelScope.launch {
            try {
                // The existing customer is used when there is one, so setting the flag keeps its
                // other fields.
                val customer = getOrCreateCustomerUseCase(phone, phone)
                customerRepository.updateCustomerInfo(customer.copy(isAuthorizedSender = true))
                // The input is cleared only after a successful save, so a failed add leaves the
                // number in place for another try.
                _phone.value = ""
                _message.value = null
                refresh()
            } catch (e: Exception) {
                _message.value = e.message
            }
        }
    }

    fun removeSender(sender: Customer) {
        viewModelScope.launch {
            try {
                customerRepository.updateCustomerInfo(
                    customerRepository.getCustomerByPhone(sender.phone).copy(isAuthorizedSender = false)
                )
                refresh()
            } catch (e: Exception) {
                _message.value = e.message
            }
        }
    }

    private suspend fun refresh() {
        // Reads every customer and filters in memory, so the whole customer list is loaded each
        // time.
        _senders.value = customerRepository.getAllCustomers().filter { it.isAuthorizedSender }
    }
}
