package com.example.bingwahybrid.domain.repository

import com.example.bingwahybrid.domain.model.Payment
import com.example.bingwahybrid.domain.model.SubscriptionPackage

interface PaymentRepository {
    /** Asks the backend to bill [phone] for [subscriptionPackage]; the payment starts unpaid. */
    suspend fun requestPayment(subscriptionPackage: SubscriptionPackage, phone: String): Payment

    /** The payment as the backend knows it now. */
    suspend fun getPayment(paymentId: String): Payment
}
