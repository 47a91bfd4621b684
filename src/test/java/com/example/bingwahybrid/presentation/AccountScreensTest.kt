package com.example.bingwahybrid.presentation

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.bingwahybrid.MainActivity
import com.example.bingwahybrid.StandInServer
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The account job from the running app against the stand-in server. */
@RunWith(AndroidJUnit4::class)
class AccountScreensTest {

    companion object {
        @ClassRule @JvmField
        val server = StandInServer()
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun wrongPinShowsTheServersMessage() {
        server.createAgent("pin@example.com", "1234")
        rule.click("I have an account")
        rule.type("Email", "pin@example.com")
        rule.click("Continue")
        rule.type("PIN", "9999")
        rule.click("Log in")
        rule.waitForText("Invalid email or PIN")
        rule.onNodeWithText("PIN").performTextReplacement("1234")
        rule.click("Log in")
        rule.waitForText("Home")
    }
}
