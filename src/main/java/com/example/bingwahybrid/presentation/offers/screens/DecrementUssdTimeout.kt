/*
 * A no-argument callback that lowers the USSD timeout in seconds by one through the view model.
 */
package com.example.bingwahybrid.presentation.offers.screens

import androidx.compose.runtime.State
import com.example.bingwahybrid.presentation.offers.dto.OfferSettingsState
import com.example.bingwahybrid.presentation.offers.viewmodel.OfferSettingsViewModel

internal class DecrementUssdTimeout(
    private val viewModel: OfferSettingsViewModel,
    private val state:  State<OfferSettingsState>
) : () -> Unit {
    override fun invoke() {
        // The timeout is read at click time, and maxOf keeps it at zero or above, so 0 stays 0.
        viewModel.updateUssdTimeout(maxOf(0, state.value.ussdTimeoutSeconds - 1))
    }
}
