package com.example.bingwahybrid.presentation.offers.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.example.bingwahybrid.presentation.offers.components.Incrementer
import com.example.bingwahybrid.presentation.offers.dto.OfferSettingsState
import com.example.bingwahybrid.presentation.offers.viewmodel.OfferSettingsViewModel

/**
 * The section body as a ColumnScope receiver lambda; the receiver goes unused. The callbacks hold
 * State rather than a value, so each click sees current settings.
 */
internal fun UssdTimeoutContent(
    state: State<OfferSettingsState>,
    viewModel: OfferSettingsViewModel
): @Composable ColumnScope.() -> Unit = {
        Incrementer(
            title = "Timeout (seconds)",
            value = state.value.ussdTimeoutSeconds,
            onIncrement = IncrementUssdTimeout(viewModel, state),
            onDecrement = DecrementUssdTimeout(viewModel, state)
        )
}
