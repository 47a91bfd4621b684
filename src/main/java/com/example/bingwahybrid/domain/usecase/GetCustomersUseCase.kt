/*
 * Loads every customer from the repository into a state flow that observers read. The list starts
 * empty and changes only when invoke runs.
 */
package com.example.bingwahybrid.domain.usecase

import com.example.bingwahybrid.domain.model.Customer
import com.example.bingwahybrid.domain.repository.CustomerRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class GetCustomersUseCase @Inject constructor(
    private val customerRepository: CustomerRepository,
) {
    
    
    /**
     * Private and mutable, so only invoke writes it; customers exposes it read-only.
     */
    private val _customers = MutableStateFlow(emptyList<Customer>())
    val customers: StateFlow<List<Customer>> = _customers
    
    suspend operator fun invoke() {
        _customers.value = customerRepository.getAllCustomers()
    }
}
