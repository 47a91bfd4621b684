/*
 * Adds an integer amount to a customer's account balance by handing both straight to the customer
 * repository, with no checks of its own.
 */
package com.example.bingwahybrid.domain.statistics.usecase

import com.example.bingwahybrid.domain.model.Customer
import com.example.bingwahybrid.domain.repository.CustomerRepository
import javax.inject.Inject

class IncrementCustomerBalanceUseCase @Inject constructor(
    private val customerRepository: CustomerRepository,
) {
    suspend operator fun invoke(customer: Customer, amount: Int) {
        customerRepository.incrementAccountBalance(customer, amount)
    }
}
