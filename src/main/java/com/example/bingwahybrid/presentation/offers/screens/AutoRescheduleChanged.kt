/*
 * Adapts OfferSettingsViewModel.updateAutoReschedule into a (Boolean) -> Unit that a switch can
 * take as its callback.
 */
package com.example.bingwahybrid.presentation.offers.screens

import com.example.bingwahybrid.presentation.offers.viewmodel.OfferSettingsViewModel

internal class AutoRescheduleChanged(
    private val viewModel: OfferSettingsViewModel
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        viewModel.updateAutoReschedule(value)
    }
}
