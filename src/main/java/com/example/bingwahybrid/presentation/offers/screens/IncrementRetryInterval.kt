/*
 * A no-argument callback that raises the retry interval in minutes by one through the view model.
 */
package com.example.bingwahybrid.presentation.offers.screens

import androidx.compose.runtime.State
import com.example.bingwahybrid.presentation.offers.dto.OfferSettingsState
import com.example.bingwahybrid.presentation.offers.viewmodel.OfferSettingsViewModel

internal class IncrementRetryInterval(
    private val viewModel: OfferSettingsViewModel,
    private val state: State<OfferSettingsState>
) : () -> Unit {
    override fun invoke() {
        // Reads the interval when invoked, not when built, so 5 becomes 6.
        viewModel.updateRetryInterval(state.value.retryIntervalMins + 1)
    }
}
