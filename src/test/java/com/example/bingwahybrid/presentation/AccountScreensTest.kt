/*
 * Drives MainActivity's Compose screens against a server shared by the class. One test walks
 * registration, OTP, PIN setup, login, a profile edit and logout, and checks the edit on the
 * server by logging in directly. The others check that a wrong PIN shows the server's message and
 * that a form with a blank field never reaches the server.
 */
package com.example.bingwahybrid.presentation

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.bingwahybrid.MainActivity
import com.example.bingwahybrid.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The account job from the running app against the stand-in server. */
@RunWith(AndroidJUnit4::class)
class AccountScreensTest {

    /**
     * The server is class-wide, so accounts made by one test stay for the next. Each test
     * therefore uses its own email.
     */
    companion object {
        @ClassRule @JvmField
        val server = StandInServer()
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun newAgentRegistersVerifiesSetsPinLogsInEditsProfileAndLogsOut() {
        val email = "new@example.com"
        rule.click("I have an account")
        rule.click("Register")
        rule.type("First name", "Jane")
        rule.type("Last name", "Agent")
        rule.type("Email", email)
        rule.type("Phone", "0712345678")
        rule.click("Register")
        rule.waitForText("Enter the code sent to $email")
        // The OTP is read from the server's test endpoint, since the screen only says that a code
        // was sent.
        rule.type("OTP", server.get("__test/otp?email=$email").getJSONObject("data").getString("otp"))
        rule.click("Verify")
        rule.waitForText("Set your PIN")
        rule.type("PIN", "2468")
        rule.click("Save PIN")
        rule.waitForText("Enter your PIN")
        rule.type("PIN", "2468")
        rule.click("Log in")
        rule.waitForText("Home")

        rule.click("Edit profile")
        rule.waitForText(email)
        // performTextReplacement replaces the prefilled first name instead of appending to it.
        rule.onNodeWithText("First name").performTextReplacement("Janet")
        rule.click("Save")
        rule.waitForText("Log out")
        // Logging in through the API returns the stored agent, which shows that the edit reached
        // the server.
        val agent = server.post("auth/login", """{"email":"$email","pin":"2468"}""").getJSONObject("data").getJSONObject("agent")
        assertEquals("Janet", agent.getString("firstName"))

        rule.click("Log out")
        rule.waitForText("Welcome back")
    }

    @Test
    fun wrongPinShowsTheServersMessage() {
        // The agent is created on the server directly, so this test starts at the login form.
        server.createAgent("pin@example.com", "1234")
        rule.click("I have an account")
        rule.type("Email", "pin@example.com")
        rule.click("Continue")
        rule.type("PIN", "9999")
        rule.click("Log in")
        // The text shown comes from the server's reply to the wrong PIN.
        rule.waitForText("Invalid email or PIN")
    }

    @Test
    fun formWithAnEmptyFieldIsRefusedBeforeAnyCall() {
        rule.click("I have an account")
        rule.click("Continue")
        rule.waitForText("Enter your email")
        rule.click("Register")
        rule.type("First name", "Jane")
        // The last name is left blank.
        rule.type("Email", "blank@example.com")
        rule.type("Phone", "0712345678")
        rule.click("Register")
        rule.waitForText("Fill in every field")
        // No OTP exists for this email, so the lookup throws. That shows no registration request
        // was sent.
        assertThrows(IllegalStateException::class.java) { server.get("__test/otp?email=blank@example.com") }
    }
}
