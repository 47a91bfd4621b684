/*
 * Stores customers, looked up by id or phone. getCustomerById and getCustomerByPhone declare a
 * non-null Customer, while isCustomerRegistered tells whether a phone is known. Balance and last
 * purchase time have their own update calls.
 */
package com.example.bingwahybrid.domain.repository

import com.example.bingwahybrid.domain.model.Customer

interface CustomerRepository {
    suspend fun getAllCustomers(): List<Customer>
    suspend fun getCustomerById(id: Int): Customer
    suspend fun getCustomerByPhone(phone: String): Customer
    suspend fun isCustomerRegistered(phone: String): Boolean
    suspend fun insertCustomer(customer: Customer)
    suspend fun updateCustomerInfo(customer: Customer)
    suspend fun incrementAccountBalance(customer: Customer, amount: Int)
    suspend fun updateLastPurchaseTime(customer: Customer, time: Long)
}
