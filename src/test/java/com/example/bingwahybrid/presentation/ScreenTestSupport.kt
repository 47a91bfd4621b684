package com.example.bingwahybrid.presentation

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.onAllNodesWithText
import java.io.File

/** Helpers for tests that drive MainActivity the user's way through NavGraph2. */

fun ComposeTestRule.waitForText(text: String, timeoutMillis: Long = 15_000) {
    waitUntil(timeoutMillis) { onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
}

/** Scrolls to the node with [text] (when it is in a scrolling container) and clicks it. */
fun ComposeTestRule.click(text: String) {
    waitForText(text)
    onNodeWithText(text).apply { runCatching { performScrollTo() } }.performClick()
    waitForIdle()
}

/** Types [value] into the text field labelled [label]. */
fun ComposeTestRule.type(label: String, value: String) {
    waitForText(label)
    onNodeWithText(label).apply { runCatching { performScrollTo() } }.performTextInput(value)
}

/** Every text the screen shows now, top to bottom. */
fun ComposeTestRule.screenTexts(): List<String> {
    val texts = mutableListOf<String>()
    fun walk(node: SemanticsNode) {
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { texts += it.text }
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
        node.children.forEach(::walk)
    }
    walk(onRoot(useUnmergedTree = true).fetchSemanticsNode())
    return texts.filter { it.isNotBlank() }
}

/** Saves what the activity shows as a PNG (needs Robolectric's native graphics). */
fun AndroidComposeTestRule<*, out ComponentActivity>.saveScreen(file: File) {
    waitForIdle()
    val view = activity.window.decorView
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    runOnUiThread { view.draw(Canvas(bitmap)) }
    file.parentFile?.mkdirs()
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}

/** From the onboarding screen of a fresh start: the account link, the email on login, the PIN on PIN login, then home. */
fun ComposeTestRule.logIn(email: String, pin: String) {
    click("I have an account")
    type("Email", email)
    click("Continue")
    type("PIN", pin)
    click("Log in")
    waitForText("Home")
}
