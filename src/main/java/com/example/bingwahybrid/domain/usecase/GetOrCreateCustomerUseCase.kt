/*
 * Finds a customer by formatted phone number, inserting a new record when none is registered and
 * otherwise returning the stored one, filling in its name when that name is still just the phone.
 */
package com.example.bingwahybrid.domain.usecase

import com.example.bingwahybrid.domain.model.Customer
import com.example.bingwahybrid.domain.repository.CustomerRepository
import com.example.bingwahybrid.domain.utils.formatPhoneToTenDigits
import javax.inject.Inject

class GetOrCreateCustomerUseCase @Inject constructor(
    private val customerRepository: CustomerRepository
) {
    suspend operator fun invoke(phone: String, name: String): Customer {
        // The registration check, the new record, the lookup and the name comparison below all use
        // this formatted value, not the raw phone.
        val numberfinal = phone.formatPhoneToTenDigits()

        return if (!customerRepository.isCustomerRegistered(numberfinal)) {
            // Generate a deterministic int ID from the phone's hash code
            val newCustomer = Customer(
                id = numberfinal.hashCode(),
                name = name,
                phone = numberfinal
            )
            customerRepository.insertCustomer(newCustomer)
            newCustomer
        } else {
            val existingCustomer = customerRepository.getCustomerByPhone(numberfinal)
            // If stored name equals the phone and the provided name is different, update.
            if (existingCustomer.name == existingCustomer.phone && name != numberfinal) {
                val updatedCustomer = existingCustomer.copy(name = name)
                // The copy keeps the stored id and phone, and only the name changes before it is
                // saved and returned.
                customerRepository.updateCustomerInfo(updatedCustomer)
                updatedCustomer
            } else {
                existingCustomer
            }
        }
    }
}
