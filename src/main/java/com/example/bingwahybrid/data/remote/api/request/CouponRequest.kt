/*
 * Request body carrying the coupon code that redeemCoupon sends to the server.
 */
package com.example.bingwahybrid.data.remote.api.request

data class CouponRequest(
    val code: String
)
