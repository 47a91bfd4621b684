/*
 * A no-argument callback that lowers the retry interval in minutes by one through the view model.
 */
package com.example.bingwahybrid.presentation.offers.screens

import androidx.compose.runtime.State
import com.example.bingwahybrid.presentation.offers.dto.OfferSettingsState
import com.example.bingwahybrid.presentation.offers.viewmodel.OfferSettingsViewModel

internal class DecrementRetryInterval(
    private val viewModel: OfferSettingsViewModel,
    private val state: State<OfferSettingsState>
) : () -> Unit {
    override fun invoke() {
        // The interval is read at click time, and maxOf stops it at zero, so 1 gives 0 and 0 stays
        // 0.
        viewModel.updateRetryInterval(maxOf(0, state.value.retryIntervalMins - 1))
    }
}
