/*
 * Loads a customer by phone, lets the user edit the name, and saves it. The loaded customer's
 * phone is the key, so saveCustomer returns at once while no customer is loaded. The edited text
 * lives in name, apart from customer, and saving writes a copy of the stored record with only the
 * name changed, after which saved becomes true.
 */
package com.example.bingwahybrid.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.bingwahybrid.domain.model.Customer
import com.example.bingwahybrid.domain.repository.CustomerRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class EditCustomerViewModel @Inject constructor(
    private val customerRepository: CustomerRepository
) : ViewModel() {

    private val _customer = MutableStateFlow<Customer?>(null)
    val customer: StateFlow<Customer?> = _customer.asStateFlow()
    private val _name = MutableStateFlow("")
    val name: StateFlow<String> = _name.asStateFlow()
    private val _message = MutableStateFlow<String?>(null)
    val message: StateFlow<String?> = _message.asStateFlow()
    private val _saved = MutableStateFlow(false)
    val saved: StateFlow<Boolean> = _saved.asStateFlow()

    fun loadCustomer(phone: String) {
        viewModelScope.launch {
            try {
                val customer = customerRepository.getCustomerByPhone(phone)
                _customer.value = customer
                // Seeds the text field with the stored name.
                _name.value = customer.name
            } catch (e: Exception) {
                // A failed lookup shows its message and leaves customer null, so a later save does
                // nothing.
                _message.value = e.message
            }
        }
    }

    fun onNameChanged(name: String) {
        _name.value = name
    }

    fun saveCustomer() {
        val phone = _customer.value?.phone ?: return
        // Trimming before the check refuses whitespace-only names and stores " Ann " as "Ann".
        val name = _name.value.trim()
        if (name.isEmpty()) {
            _message.value = "Enter the customer's name"
            return
        }
        viewModelScope.launch {
            try {
                // Read again, so a balance or purchase time that a payment changed meanwhile is kept.
                customerRepository.updateCustomerInfo(customerRepository.getCustomerByPhone(phone).copy(name = name))
                _saved.value = true
            } catch (e: Exception) {
                _message.value = e.message
            }
        }
    }
}
