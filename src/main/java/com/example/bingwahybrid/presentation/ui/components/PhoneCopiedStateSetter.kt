package com.example.bingwahybrid.presentation.ui.components

import androidx.compose.runtime.MutableState

/**
 * Sets the phone-copied UI state of InfoCard.
 */
internal class PhoneCopiedStateSetter(
    private val isPhoneCopied: MutableState<Boolean>
) : (Boolean) -> Unit {
    /**
     * Writing the shared state makes every composable reading isPhoneCopied recompose.
     */
    override fun invoke(value: Boolean) {
        isPhoneCopied.value = value
    }
}
