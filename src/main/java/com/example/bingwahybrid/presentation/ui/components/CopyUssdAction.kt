package com.example.bingwahybrid.presentation.ui.components

import com.example.bingwahybrid.domain.model.Transaction
import com.example.bingwahybrid.domain.offers.model.Offer

/**
 * Formats the offer's USSD code for the transaction and copies it.
 */
internal class CopyUssdAction(
    private val offer: Offer,
    private val transaction: Transaction,
    private val isUssdCopied: androidx.compose.runtime.MutableState<Boolean>,
    private val clipboardManager: androidx.compose.ui.platform.ClipboardManager,
    private val scope: kotlinx.coroutines.CoroutineScope
) : () -> Unit {
    /**
     * The template is filled in at tap time from the offer, the customer phone and the transaction
     * amount. The copied text can therefore differ from the raw ussdCode shown in the row.
     */
    override fun invoke() {
        val formattedUssd = com.example.bingwahybrid.domain.engine.FormatUssdUseCase()(
            ussdCode = offer.ussdCode,
            phone = transaction.customer.phone,
            amount = transaction.amount
        )
        copyToClipboard(
            clipboardManager = clipboardManager,
            scope = scope,
            text = formattedUssd,
            setCopied = UssdCopiedStateSetter(isUssdCopied)
        )
    }
}
