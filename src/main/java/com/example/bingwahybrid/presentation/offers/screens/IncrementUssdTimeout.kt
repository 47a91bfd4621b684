/*
 * A no-argument callback that raises the USSD timeout in seconds by one through the view model.
 */
package com.example.bingwahybrid.presentation.offers.screens

import androidx.compose.runtime.State
import com.example.bingwahybrid.presentation.offers.dto.OfferSettingsState
import com.example.bingwahybrid.presentation.offers.viewmodel.OfferSettingsViewModel

internal class IncrementUssdTimeout(
    private val viewModel: OfferSettingsViewModel,
    private val state:  State<OfferSettingsState>
) : () -> Unit {
    override fun invoke() {
        // Reads the timeout when invoked, not when built, so 30 becomes 31.
        viewModel.updateUssdTimeout(state.value.ussdTimeoutSeconds + 1)
    }
}
