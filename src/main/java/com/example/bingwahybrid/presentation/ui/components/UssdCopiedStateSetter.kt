package com.example.bingwahybrid.presentation.ui.components

import androidx.compose.runtime.MutableState

/**
 * Sets the USSD-copied UI state of InfoCard.
 */
internal class UssdCopiedStateSetter(
    private val isUssdCopied: MutableState<Boolean>
) : (Boolean) -> Unit {
    /**
     * Writing the shared state makes every composable reading isUssdCopied recompose.
     */
    override fun invoke(value: Boolean) {
        isUssdCopied.value = value
    }
}
