package com.example.bingwahybrid.presentation.offers.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.example.bingwahybrid.presentation.offers.components.Incrementer
import com.example.bingwahybrid.presentation.offers.dto.OfferSettingsState
import com.example.bingwahybrid.presentation.offers.viewmodel.OfferSettingsViewModel

internal class UssdTimeoutContent(
    private val state: State<OfferSettingsState>,
    private val viewModel: OfferSettingsViewModel
) : @Composable ColumnScope.() -> Unit {
    /**
     * This implements a ColumnScope receiver lambda, so the receiver arrives as the parameter and
     * goes unused. The callbacks hold State rather than a value, so each click sees current
     * settings.
     */
    @Composable
    override fun invoke(column: ColumnScope) {
        Incrementer(
            title = "Timeout (seconds)",
            value = state.value.ussdTimeoutSeconds,
            onIncrement = IncrementUssdTimeout(viewModel, state),
            onDecrement = DecrementUssdTimeout(viewModel, state)
        )
    }

}
