package com.example.bingwahybrid.presentation.ui.components

import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** How long a copy icon shows the check mark. */
private const val COPIED_MILLIS = 2000L

/** Puts [text] on the clipboard and marks it copied for a moment, for the copy icons of InfoCard. */
internal fun copyToClipboard(
    clipboardManager: ClipboardManager,
    scope: CoroutineScope,
    text: String,
    setCopied: (Boolean) -> Unit
) {
    clipboardManager.setText(AnnotatedString(text))
    setCopied(true)
    scope.launch {
        delay(COPIED_MILLIS)
        setCopied(false)
    }
}
