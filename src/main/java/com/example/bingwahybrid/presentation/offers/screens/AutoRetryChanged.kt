/*
 * Wraps the view model's auto-retry update as a (Boolean) -> Unit callback.
 */
package com.example.bingwahybrid.presentation.offers.screens

import com.example.bingwahybrid.presentation.offers.viewmodel.OfferSettingsViewModel

internal class AutoRetryChanged(
    private val viewModel: OfferSettingsViewModel
) : (Boolean) -> Unit {
    /**
     * Forwards the new toggle value unchanged.
     */
    override fun invoke(value: Boolean) {
        viewModel.updateAutoRetry(value)
    }
}
