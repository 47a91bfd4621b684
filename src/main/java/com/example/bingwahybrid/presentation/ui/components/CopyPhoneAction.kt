/*
 * Click handler that copies the transaction customer's phone number by passing it to
 * copyToClipboard together with a copied-state setter. Because it implements () -> Unit, an
 * instance can be passed directly as an onClick.
 */
package com.example.bingwahybrid.presentation.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import com.example.bingwahybrid.domain.model.Transaction
import kotlinx.coroutines.CoroutineScope

/**
 * Copies the customer's phone number in InfoCard.
 */
internal class CopyPhoneAction(
    private val transaction: Transaction,
    private val isPhoneCopied: MutableState<Boolean>,
    private val clipboardManager: ClipboardManager,
    private val scope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        // The setter wraps isPhoneCopied, so copyToClipboard can change the flag that a
        // copy/copied icon such as PhoneCopyIcon reads.
        copyToClipboard(
            clipboardManager = clipboardManager,
            scope = scope,
            text = transaction.customer.phone,
            setCopied = PhoneCopiedStateSetter(isPhoneCopied)
        )
    }
}
