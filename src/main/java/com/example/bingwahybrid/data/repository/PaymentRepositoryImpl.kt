/*
 * Starts a payment for a subscription package from a phone number, and fetches a payment by id,
 * both through the API. Each call returns the reply's data and throws on a non-2xx reply or when
 * data is missing.
 */
package com.example.bingwahybrid.data.repository

import com.example.bingwahybrid.data.remote.api.ApiService
import com.example.bingwahybrid.data.remote.api.bodyOrThrow
import com.example.bingwahybrid.data.remote.api.request.PaymentRequest
import com.example.bingwahybrid.domain.model.Payment
import com.example.bingwahybrid.domain.model.SubscriptionPackage
import com.example.bingwahybrid.domain.repository.PaymentRepository
import javax.inject.Inject

class PaymentRepositoryImpl @Inject constructor(
    private val apiService: ApiService
) : PaymentRepository {

    /**
     * Only the package id is sent, not its price or any other field.
     */
    override suspend fun requestPayment(subscriptionPackage: SubscriptionPackage, phone: String): Payment =
        apiService.requestPayment(PaymentRequest(subscriptionPackage.id, phone)).bodyOrThrow()?.data
            ?: throw Exception("Empty response body")

    override suspend fun getPayment(paymentId: String): Payment =
        apiService.getPayment(paymentId).bodyOrThrow()?.data ?: throw Exception("Empty response body")
}
