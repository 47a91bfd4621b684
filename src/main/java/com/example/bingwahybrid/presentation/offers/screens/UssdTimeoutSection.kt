/*
 * Builds the "USSD Timeout" list item as a LazyItemScope receiver lambda. It wraps
 * UssdTimeoutContent's incrementer in a CollapsibleSection and passes the same State and view
 * model through.
 */
package com.example.bingwahybrid.presentation.offers.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.example.bingwahybrid.presentation.offers.dto.OfferSettingsState
import com.example.bingwahybrid.presentation.offers.viewmodel.OfferSettingsViewModel

/**
 * Passes canBeDisabled but no toggle state or toggle callback, so the section's own defaults
 * decide those.
 */
internal fun UssdTimeoutSection(
    state: State<OfferSettingsState>,
    viewModel: OfferSettingsViewModel
): @Composable LazyItemScope.() -> Unit = {
        CollapsibleSection(
            title = "USSD Timeout",
            description = "Set a higher timeout when in low network coverage areas",
            canBeDisabled = true,
            content = UssdTimeoutContent(state, viewModel)
        )
}
