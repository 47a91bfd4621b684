package com.example.bingwahybrid.presentation.ui.components

/**
 * Sets the USSD-copied UI state of InfoCard.
 */
internal class UssdCopiedStateSetter(
    private val isUssdCopied: androidx.compose.runtime.MutableState<Boolean>
) : (Boolean) -> Unit {
    /**
     * Writing the shared state makes every composable reading isUssdCopied recompose.
     */
    override fun invoke(value: Boolean) {
        isUssdCopied.value = value
    }
}
