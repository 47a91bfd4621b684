/*
 * Reads the customer's balance fresh from the repository by id, so any balance held on the passed
 * object is ignored.
 */
package com.example.bingwahybrid.domain.usecase

import com.example.bingwahybrid.domain.model.Customer
import com.example.bingwahybrid.domain.repository.CustomerRepository
import javax.inject.Inject

class GetCustomerBalanceUseCase @Inject constructor(
    private val customerRepository: CustomerRepository,
) {


    suspend operator fun invoke(customer: Customer): Int = customerRepository.getCustomerById(customer.id).accountBalance
    
}
