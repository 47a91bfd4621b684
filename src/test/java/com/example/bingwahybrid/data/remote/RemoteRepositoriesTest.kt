/*
 * Exercises the app's network-backed repositories against StandInServer, which the class rule
 * starts once for all tests. setUp builds the app's own Retrofit client around an in-memory
 * settings store and rebases it to the server's URL. It then registers a random email, verifies it
 * with the OTP read from the server's test route, and sets PIN 2468. Tests that call authenticated
 * routes first call login, which stores the returned token where the client reads it and saves the
 * agent id. Repositories are built directly over the shared ApiService.
 */
package com.example.bingwahybrid.data.remote

import androidx.test.core.app.ApplicationProvider
import com.example.bingwahybrid.StandInServer
import com.example.bingwahybrid.data.devices.repository.DeviceRepositoryImpl
import com.example.bingwahybrid.data.di.NetworkModule
import com.example.bingwahybrid.data.local.dao.SiteLinkDao
import com.example.bingwahybrid.data.local.entity.SiteLinkEntity
import com.example.bingwahybrid.data.remote.api.ApiService
import com.example.bingwahybrid.data.repository.AuthRepositoryImpl
import com.example.bingwahybrid.data.repository.PaymentRepositoryImpl
import com.example.bingwahybrid.data.repository.SubscriptionPackageRepositoryImpl
import com.example.bingwahybrid.data.sitelink.repository.SiteLinkRepositoryImpl
import com.example.bingwahybrid.domain.enums.AppSetting
import com.example.bingwahybrid.domain.enums.AppState
import com.example.bingwahybrid.domain.enums.PaymentStatus
import com.example.bingwahybrid.domain.enums.ProcessingMode
import com.example.bingwahybrid.domain.repository.SettingsRepository
import com.example.bingwahybrid.domain.sitelink.enums.SiteLinkAccountType
import com.example.bingwahybrid.domain.usecase.subscriptions.GetSubscriptionPackagesUseCase
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The remote repositories against the stand-in server (stubs/server), started on a free port. */
@RunWith(RobolectricTestRunner::class)
class RemoteRepositoriesTest {

    /**
     * A map-backed SettingsRepository. getAccessToken returns token, which login fills, and the
     * processing mode is fixed at BASIC, with saves of it ignored.
     */
    private class Settings : SettingsRepository {
        val values = mutableMapOf<AppSetting, String>()
        var token = ""
        override suspend fun getSetting(setting: AppSetting) = values[setting] ?: ""
        override suspend fun saveSetting(setting: AppSetting, value: String) { values[setting] = value }
        override fun getAccessToken() = token
        override suspend fun saveAccessToken(agentToken: String) { token = agentToken }
        override fun getProcessingMode(): StateFlow<ProcessingMode> = MutableStateFlow(ProcessingMode.BASIC)
        override suspend fun saveProcessingMode(mode: ProcessingMode) {}
    }

    private val settings = Settings()
    private lateinit var api: ApiService
    private lateinit var auth: AuthRepositoryImpl
    /**
     * JUnit builds a new instance for each test, so each test registers its own agent on the
     * shared server.
     */
    private val email = "agent-${UUID.randomUUID()}@example.com"

    @Before
    fun setUp() {
        // The app's own client (bearer token from the settings), pointed at the stand-in's port.
        val retrofit = NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient(settings))
        // provideRetrofit fixes its own base URL. newBuilder keeps the configured client and
        // replaces only the base URL with the server's.
        api = NetworkModule.provideApiService(retrofit.newBuilder().baseUrl(server.baseUrl).build())
        auth = AuthRepositoryImpl(ApplicationProvider.getApplicationContext(), api)
        // Register, verify the OTP the stand-in printed, set the PIN.
        runBlocking {
            auth.registerAgent("Jane", "Doe", email, "0712345678")
            auth.verifyOtp(email, sentOtp())
            auth.setupPin(email, "2468")
        }
    }

    /**
     * Reads the OTP the server holds for this email from its __test route, taking the place of a
     * message sent to the agent.
     */
    private fun sentOtp() = server.get("__test/otp?email=$email").getJSONObject("data").getString("otp")

    /**
     * Logs in and saves the token and agent id as the app would. Authenticated routes get no
     * bearer token until this has run.
     */
    private suspend fun login() {
        val details = auth.loginUser(email = email, pin = "2468")
        settings.saveAccessToken(details.token)
        settings.saveSetting(AppSetting.AGENT_ID, details.agent.id)
    }

    @Test
    fun wrongPinFailsWithTheServersMessage() = runBlocking {
        // The server's error text must reach the exception message unchanged.
        try {
            auth.loginUser(email = email, pin = "1111")
            fail("login with a wrong PIN succeeded")
        } catch (e: Exception) {
            assertEquals("Invalid email or PIN", e.message)
        }
    }

    @Test
    fun resetPasswordReplacesThePin() = runBlocking {
        // Requesting a reset makes the server issue a code, which sentOtp reads for resetPassword.
        auth.requestPasswordReset(email)
        auth.resetPassword(email, sentOtp(), "1357")

        // A successful login with the new PIN that returns this agent shows the PIN was replaced.
        assertEquals(email, auth.loginUser(email = email, pin = "1357").agent.email)
    }

    @Test
    fun loggedInAgentCreatesUpdatesAndDeletesItsSiteLink() = runBlocking {
        // NoLocalCopy turns every local write into a no-op, so only the server's state is checked.
        val siteLinks = SiteLinkRepositoryImpl(api, NoLocalCopy, DeviceRepositoryImpl(settings, api))
        login()
        // Availability comes back true while the username is still free.
        assertTrue(siteLinks.checkUsernameAvailability("jane-shop"))
        siteLinks.createSiteLink("Jane's Bundles", "123456", SiteLinkAccountType.TILL, "jane-shop")

        val created = siteLinks.getMySiteLink()!!
        assertEquals("Jane's Bundles", created.siteName)
        assertEquals(SiteLinkAccountType.TILL, created.accountType)
        // A newly created site link starts inactive, and its URL ends with the username path.
        assertFalse(created.isActive)
        assertTrue(created.url.endsWith("/s/jane-shop"))

        // The edited copy and the activation are sent as separate calls, and the read that follows
        // shows both took effect.
        siteLinks.updateSiteLinkRemote(created.copy(siteName = "Jane's Data", accountType = SiteLinkAccountType.PAYBILL))
        siteLinks.activateSiteLink(created)
        val updated = siteLinks.getMySiteLink()!!
        assertEquals("Jane's Data", updated.siteName)
        assertEquals(SiteLinkAccountType.PAYBILL, updated.accountType)
        assertTrue(updated.isActive)

        siteLinks.deleteSiteLinkRemote(updated)
        // After the delete, getMySiteLink yields null instead of throwing.
        assertNull(siteLinks.getMySiteLink())
    }

    @Test
    fun agentDevicesAreMappedToTheDomain() = runBlocking {
        login()
        // The device is registered directly on the server with the agent's token, so only the
        // repository's read and mapping path is under test.
        val connectId = server.post("devices/connect-id", """{"deviceModel":"Pixel 8"}""", settings.token)
            .getJSONObject("data").getString("connectId")

        val devices = DeviceRepositoryImpl(settings, api).getAgentDevices()

        assertEquals(1, devices.size)
        assertEquals(connectId, devices[0].connectId)
        assertEquals("Pixel 8", devices[0].deviceModel)
        // The freshly registered device maps to STATE_STOPPED.
        assertEquals(AppState.STATE_STOPPED, devices[0].appState)
    }

    @Test
    fun paymentForAPackageAnswersUnpaidUntilBillingMarksItPaid() = runBlocking {
        login()
        val payments = PaymentRepositoryImpl(api)
        // Packages are fetched from the server through the use case and picked by name.
        val weekly = GetSubscriptionPackagesUseCase(SubscriptionPackageRepositoryImpl(api))()
            .first { it.name == "Weekly Unlimited" }

        val requested = payments.requestPayment(weekly, "0712345678")
        // The payment carries the package price of 150 and starts UNPAID, and reading it again
        // does not change that.
        assertEquals(150, requested.amount)
        assertEquals(PaymentStatus.UNPAID, requested.status)
        assertEquals(PaymentStatus.UNPAID, payments.getPayment(requested.id).status)

        // Only the test's own call to the billing stand-in marks it paid.
        server.post("__test/payments/paid", """{"id":"${requested.id}"}""")
        assertEquals(PaymentStatus.PAID, payments.getPayment(requested.id).status)
    }

    /**
     * A SiteLinkDao whose every method does nothing.
     */
    private object NoLocalCopy : SiteLinkDao {
        override suspend fun upsert(siteLink: SiteLinkEntity) = Unit
        override suspend fun delete(siteLink: SiteLinkEntity) = Unit
        override suspend fun deleteAll() = Unit
    }

    /**
     * A single server process serves the whole class, started before the first test and stopped
     * after the last.
     */
    companion object {
        @ClassRule
        @JvmField
        val server = StandInServer()
    }
}
