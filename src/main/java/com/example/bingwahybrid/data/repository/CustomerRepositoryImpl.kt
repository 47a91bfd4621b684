/*
 * Customer store over the customer DAO: lookups by id or phone, inserts, updates, and two
 * single-column updates for balance and last purchase time. The by-id and by-phone getters throw
 * NoSuchElementException when no row matches. isCustomerRegistered answers the phone question
 * without throwing.
 */
package com.example.bingwahybrid.data.repository

import com.example.bingwahybrid.data.local.dao.CustomerDao
import com.example.bingwahybrid.data.mappers.toDomain
import com.example.bingwahybrid.data.mappers.toEntity
import com.example.bingwahybrid.domain.model.Customer
import com.example.bingwahybrid.domain.repository.CustomerRepository
import javax.inject.Inject

class CustomerRepositoryImpl @Inject constructor(
    private val customerDao: CustomerDao
) : CustomerRepository {

    override suspend fun getAllCustomers(): List<Customer> = customerDao.getAllCustomers().map { it.toDomain() }

    override suspend fun getCustomerById(id: Int): Customer =
        customerDao.getCustomerById(id)?.toDomain() ?: throw NoSuchElementException("No customer with id $id")

    override suspend fun getCustomerByPhone(phone: String): Customer =
        customerDao.getCustomerByPhone(phone)?.toDomain() ?: throw NoSuchElementException("No customer with phone $phone")

    /**
     * Use this before getCustomerByPhone when a missing customer is an expected case rather than
     * an error.
     */
    override suspend fun isCustomerRegistered(phone: String): Boolean = customerDao.getCustomerByPhone(phone) != null

    override suspend fun insertCustomer(customer: Customer) = customerDao.insert(customer.toEntity())

    override suspend fun updateCustomerInfo(customer: Customer) = customerDao.update(customer.toEntity())

    /**
     * Only customer.id reaches the DAO, and no other field of the passed object is read.
     */
    override suspend fun incrementAccountBalance(customer: Customer, amount: Int) =
        customerDao.incrementAccountBalance(customer.id, amount)

    override suspend fun updateLastPurchaseTime(customer: Customer, time: Long) =
        customerDao.updateLastPurchaseTime(customer.id, time)
}
