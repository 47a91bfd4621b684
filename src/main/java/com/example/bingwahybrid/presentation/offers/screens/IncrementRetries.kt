/*
 * A no-argument callback that raises the retry count by one through the view model.
 */
package com.example.bingwahybrid.presentation.offers.screens

import androidx.compose.runtime.State
import com.example.bingwahybrid.presentation.offers.dto.OfferSettingsState
import com.example.bingwahybrid.presentation.offers.viewmodel.OfferSettingsViewModel

internal class IncrementRetries(
    private val viewModel: OfferSettingsViewModel,
    private val state: State<OfferSettingsState>
) : () -> Unit {
    override fun invoke() {
        // Reads the count when invoked, not when built, so 3 becomes 4.
        viewModel.updateNumberOfRetries(state.value.numberOfRetries + 1)
    }
}
