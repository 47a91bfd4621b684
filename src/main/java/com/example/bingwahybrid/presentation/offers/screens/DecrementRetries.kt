/*
 * A no-argument callback that lowers the retry count by one through the view model.
 */
package com.example.bingwahybrid.presentation.offers.screens

import androidx.compose.runtime.State
import com.example.bingwahybrid.presentation.offers.dto.OfferSettingsState
import com.example.bingwahybrid.presentation.offers.viewmodel.OfferSettingsViewModel

internal class DecrementRetries(
    private val viewModel: OfferSettingsViewModel,
    private val state: State<OfferSettingsState>
) : () -> Unit {
    override fun invoke() {
        // The count is read at click time, and maxOf clamps it, so 0 gives maxOf(0, -1) = 0 again.
        viewModel.updateNumberOfRetries(maxOf(0, state.value.numberOfRetries - 1))
    }
}
