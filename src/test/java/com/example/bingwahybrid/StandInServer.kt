package com.example.bingwahybrid

import com.example.bingwahybrid.data.di.WorkerEntryPoint
import com.example.bingwahybrid.data.repository.PaymentRepositoryImpl
import com.example.bingwahybrid.domain.enums.PaymentStatus
import com.example.bingwahybrid.domain.usecase.AddSubscriptionUseCase
import com.example.bingwahybrid.domain.utils.Constants
import java.io.OutputStream
import java.net.ServerSocket
import java.net.URI
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.rules.ExternalResource

/**
 * The stand-in server (stubs/server) for one test class, on the port the app reads from BINGWA_BASE_URL:
 * `companion object { @ClassRule @JvmField val server = StandInServer() }`.
 */
class StandInServer : ExternalResource() {
    private lateinit var process: Process
    lateinit var baseUrl: String
        private set
    private val http = OkHttpClient()

    override fun before() {
        // The build sets the address (pom.xml); this fallback is for a run of one class alone.
        if (System.getProperty("BINGWA_BASE_URL") == null) {
            System.setProperty("BINGWA_BASE_URL", "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/")
        }
        baseUrl = Constants.BASE_URL
        process = ProcessBuilder("node", "stubs/server/server.js").redirectErrorStream(true)
            .apply { environment()["PORT"] = URI(baseUrl).port.toString() }.start()
        val first = process.inputStream.bufferedReader().readLine()
        check(first != null && "listening" in first) { "stand-in server did not start: $first" }
        // Keep draining its output (printed OTPs) so the server never blocks on a full pipe.
        Thread { process.inputStream.copyTo(OutputStream.nullOutputStream()) }.apply { isDaemon = true }.start()
    }

    override fun after() {
        process.destroy()
        process.waitFor()
    }

    fun get(path: String, token: String? = null): JSONObject = call(Request.Builder().url(baseUrl + path), token)

    fun post(path: String, json: String, token: String? = null): JSONObject =
        call(Request.Builder().url(baseUrl + path).post(json.toRequestBody("application/json".toMediaType())), token)

    private fun call(request: Request.Builder, token: String?): JSONObject {
        if (token != null) request.header("Authorization", "Bearer $token")
        return http.newCall(request.build()).execute().use {
            val body = it.body!!.string()
            check(it.isSuccessful) { "${it.request.url}: ${it.code} $body" }
            JSONObject(body)
        }
    }

    /**
     * A plan bought the app's way for the logged-in agent: a payment for [packageName] requested, marked paid by
     * this test's own call to the billing stand-in, then added by AddSubscriptionUseCase.
     */
    suspend fun buyPlan(graph: WorkerEntryPoint, packageName: String = "100 Transactions") {
        val pack = graph.subscriptionPackageRepository().getSubscriptionPackages().first { it.name == packageName }
        val payments = PaymentRepositoryImpl(graph.apiService())
        val payment = payments.requestPayment(pack, "0712345678")
        post("__test/payments/paid", """{"id":"${payment.id}"}""")
        check(payments.getPayment(payment.id).status == PaymentStatus.PAID) { "payment not paid" }
        AddSubscriptionUseCase(graph.subscriptionPlanRepository())(pack)
    }

    /** An agent that registered, verified its OTP and set [pin], as the account screens would. */
    fun createAgent(email: String, pin: String, phone: String = "0712345678") {
        post("auth/register", """{"firstName":"Jane","lastName":"Agent","email":"$email","phone":"$phone"}""")
        val otp = get("__test/otp?email=$email").getJSONObject("data").getString("otp")
        post("auth/verify-otp", """{"email":"$email","otp":"$otp"}""")
        post("auth/setup-pin", """{"email":"$email","pin":"$pin"}""")
    }
}
