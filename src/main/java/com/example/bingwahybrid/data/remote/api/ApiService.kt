/*
 * Retrofit endpoints for the backend: auth, the agent profile, offers, the site link, devices,
 * subscription packages, payments, account health, app updates and coupons. Each call suspends and
 * returns a Response. An HTTP error status comes back with isSuccessful false and an error body
 * for toApiError, while network failures throw. Successful data is wrapped in ApiResponse, and
 * calls typed Response<Unit> carry no body that the app reads.
 */
package com.example.bingwahybrid.data.remote.api

import com.example.bingwahybrid.data.devices.response.DeviceResponse
import com.example.bingwahybrid.data.offers.response.ApiOffer
import com.example.bingwahybrid.data.remote.api.request.ConnectIdRequest
import com.example.bingwahybrid.data.remote.api.request.CouponRequest
import com.example.bingwahybrid.data.remote.api.request.ForgotPasswordRequest
import com.example.bingwahybrid.data.remote.api.request.LoginRequest
import com.example.bingwahybrid.data.remote.api.request.OtpRequest
import com.example.bingwahybrid.data.remote.api.request.PaymentRequest
import com.example.bingwahybrid.data.remote.api.request.PinSetupRequest
import com.example.bingwahybrid.data.remote.api.request.RegisterRequest
import com.example.bingwahybrid.data.remote.api.request.ResetPasswordRequest
import com.example.bingwahybrid.data.remote.api.response.AgentResponse
import com.example.bingwahybrid.data.remote.api.response.ApiResponse
import com.example.bingwahybrid.data.remote.api.response.SignInResponse
import com.example.bingwahybrid.data.remote.api.response.UsernameAvailabilityResponse
import com.example.bingwahybrid.data.sitelink.requests.CreateSiteLinkRequest
import com.example.bingwahybrid.data.sitelink.response.SiteLinkResponse
import com.example.bingwahybrid.domain.model.AccountHealth
import com.example.bingwahybrid.domain.model.Agent
import com.example.bingwahybrid.domain.model.AppUpdate
import com.example.bingwahybrid.domain.model.Payment
import com.example.bingwahybrid.domain.model.SubscriptionPackage
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The backend's REST API, relative to Constants.BASE_URL. Every call but login needs the bearer
 * token that the OkHttp client adds.
 */
interface ApiService {

    /**
     * The sign-in data arrives inside ApiResponse. A rejected login arrives as a non-2xx Response,
     * not as an exception.
     */
    @POST("auth/login")
    suspend fun login(@Body request: LoginRequest): Response<ApiResponse<SignInResponse>>

    /**
     * Registration, OTP, PIN and password-reset calls report success only through the status code.
     */
    @POST("auth/register")
    suspend fun register(@Body request: RegisterRequest): Response<Unit>

    @POST("auth/verify-otp")
    suspend fun verifyOtp(@Body request: OtpRequest): Response<Unit>

    @POST("auth/setup-pin")
    suspend fun setupPin(@Body request: PinSetupRequest): Response<Unit>

    @POST("auth/forgot-password")
    suspend fun forgotPassword(@Body request: ForgotPasswordRequest): Response<Unit>

    @POST("auth/reset-password")
    suspend fun resetPassword(@Body request: ResetPasswordRequest): Response<Unit>

    /**
     * Sends the domain Agent as the body and gets the saved profile back as an AgentResponse,
     * which AgentMapper turns into an Agent.
     */
    @PUT("agents/me")
    suspend fun updateAgent(@Body agent: Agent): Response<ApiResponse<AgentResponse>>

    @GET("offers/mine")
    suspend fun getMyOffers(): Response<ApiResponse<List<ApiOffer>>>

    @POST("offers")
    suspend fun createOffer(@Body offer: ApiOffer): Response<ApiResponse<ApiOffer>>

    /**
     * The id goes into the path as text, so a UUID must be passed in its string form.
     */
    @DELETE("offers/{id}")
    suspend fun deleteOffer(@Path("id") id: String): Response<Unit>

    @POST("sitelink")
    suspend fun createSiteLink(@Body request: CreateSiteLinkRequest): Response<ApiResponse<SiteLinkResponse>>

    @GET("sitelink/mine")
    suspend fun getMySiteLink(): Response<ApiResponse<SiteLinkResponse>>

    /**
     * Updating reuses the create request body, and the id in the path picks which link is changed.
     */
    @PUT("sitelink/{id}")
    suspend fun updateSiteLink(@Path("id") id: String, @Body request: CreateSiteLinkRequest): Response<ApiResponse<SiteLinkResponse>>

    @POST("sitelink/{id}/activate")
    suspend fun activateSiteLink(@Path("id") id: String): Response<ApiResponse<SiteLinkResponse>>

    @POST("sitelink/{id}/deactivate")
    suspend fun deactivateSiteLink(@Path("id") id: String): Response<ApiResponse<SiteLinkResponse>>

    @DELETE("sitelink/{id}")
    suspend fun deleteSiteLink(@Path("id") id: String): Response<Unit>

    /**
     * username is sent as a query parameter, which Retrofit URL-encodes.
     */
    @GET("sitelink/username-availability")
    suspend fun checkUsernameAvailability(@Query("username") username: String): Response<ApiResponse<UsernameAvailabilityResponse>>

    @GET("devices/{agentId}")
    suspend fun getAgentDevices(@Path("agentId") agentId: String): Response<ApiResponse<List<DeviceResponse>>>

    @POST("devices/connect-id")
    suspend fun createConnectId(@Body request: ConnectIdRequest): Response<ApiResponse<DeviceResponse>>

    @GET("subscription-packages")
    suspend fun getSubscriptionPackages(): Response<ApiResponse<List<SubscriptionPackage>>>

    @POST("payments")
    suspend fun requestPayment(@Body request: PaymentRequest): Response<ApiResponse<Payment>>

    /**
     * Fetches one payment by id, for example to check on one started with requestPayment.
     */
    @GET("payments/{id}")
    suspend fun getPayment(@Path("id") id: String): Response<ApiResponse<Payment>>

    @GET("account/health")
    suspend fun getAccountHealth(): Response<ApiResponse<AccountHealth>>

    /**
     * Sends the given versionName as a query parameter; the reply is an AppUpdate.
     */
    @GET("app/update")
    suspend fun checkForUpdate(@Query("versionName") versionName: String): Response<ApiResponse<AppUpdate>>

    /**
     * Answers with a SubscriptionPackage inside ApiResponse.
     */
    @POST("coupons/redeem")
    suspend fun redeemCoupon(@Body request: CouponRequest): Response<ApiResponse<SubscriptionPackage>>
}
