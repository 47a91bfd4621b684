package com.example.bingwahybrid.presentation.ui.components

import com.example.bingwahybrid.domain.model.Transaction

/**
 * Copies the customer's phone number in InfoCard.
 */
internal class CopyPhoneAction(
    private val transaction: Transaction,
    private val isPhoneCopied: androidx.compose.runtime.MutableState<Boolean>,
    private val clipboardManager: androidx.compose.ui.platform.ClipboardManager,
    private val scope: kotlinx.coroutines.CoroutineScope
) : () -> Unit {
    /**
     * Copies the phone number exactly as stored, unformatted. The setter wraps the same state that
     * PhoneCopyIcon reads, so the icon follows copyToClipboard's updates.
     */
    override fun invoke() {
        copyToClipboard(
            clipboardManager = clipboardManager,
            scope = scope,
            text = transaction.customer.phone,
            setCopied = PhoneCopiedStateSetter(isPhoneCopied)
        )
    }
}
