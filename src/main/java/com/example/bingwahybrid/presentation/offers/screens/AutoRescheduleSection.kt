/*
 * Builds the "Auto Reschedule" list item as a LazyItemScope receiver lambda for a lazy list to
 * host. The item is a CollapsibleSection whose toggle state, toggle callback and body all come
 * from the same State and view model.
 */
package com.example.bingwahybrid.presentation.offers.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.example.bingwahybrid.presentation.offers.dto.OfferSettingsState
import com.example.bingwahybrid.presentation.offers.viewmodel.OfferSettingsViewModel

/**
 * Reads state.value only when the returned lambda runs during composition, so the toggle shows the
 * value the State holds then.
 */
internal fun AutoRescheduleSection(
    state: State<OfferSettingsState>,
    viewModel: OfferSettingsViewModel,
): @Composable LazyItemScope.() -> Unit = {
        CollapsibleSection(
            title = "Auto Reschedule",
            description = "Reschedule already recommended offers to run the following day",
            containsToggle = true,
            toggleState = state.value.autoReschedule,
            onToggleChanged = AutoRescheduleChanged(viewModel),
            content = AutoRescheduleContent(state, viewModel)
        )
}
