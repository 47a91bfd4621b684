/*
 * Click handler that builds a USSD string from the offer's code, the customer's phone and the
 * transaction amount, then copies it through copyToClipboard. The copied flag is updated through
 * UssdCopiedStateSetter, which only assigns the Boolean it is given.
 */
package com.example.bingwahybrid.presentation.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import com.example.bingwahybrid.domain.engine.FormatUssdUseCase
import com.example.bingwahybrid.domain.model.Transaction
import com.example.bingwahybrid.domain.offers.model.Offer
import kotlinx.coroutines.CoroutineScope

/**
 * Formats the offer's USSD code for the transaction and copies it.
 */
internal class CopyUssdAction(
    private val offer: Offer,
    private val transaction: Transaction,
    private val isUssdCopied: MutableState<Boolean>,
    private val clipboardManager: ClipboardManager,
    private val scope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        // A new FormatUssdUseCase is created on every click, and all three inputs are read at that
        // moment.
        val formattedUssd = FormatUssdUseCase()(
            ussdCode = offer.ussdCode,
            phone = transaction.customer.phone,
            amount = transaction.amount
        )
        // The clipboard gets the formatted text, not the raw offer.ussdCode that the row displays.
        copyToClipboard(
            clipboardManager = clipboardManager,
            scope = scope,
            text = formattedUssd,
            setCopied = UssdCopiedStateSetter(isUssdCopied)
        )
    }
}
