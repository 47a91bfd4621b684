/*
 * Lays out one offer's settings as a lazy list of sections, all driven by OfferSettingsViewModel.
 * The offer is loaded by id. After that, uiState feeds every switch and counter, while
 * currentOffer supplies the title. Section bodies and counter callbacks come from small helper
 * functions and classes that take the view model together with the state holder. Each user change
 * goes to the view model, and the list redraws from whatever state it then emits. An error message
 * from the state appears above the list.
 */
package com.example.bingwahybrid.presentation.offers.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.example.bingwahybrid.presentation.offers.components.Incrementer
import com.example.bingwahybrid.presentation.offers.viewmodel.OfferSettingsViewModel
import com.example.bingwahybrid.presentation.theme.spacing
import com.example.bingwahybrid.presentation.ui.components.BackTopAppBar
import java.util.UUID

/** One offer's dialing settings; every change is saved to the offer at once by the view model. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OfferSettingsScreen(
    offerId: UUID,
    navController: NavHostController,
    viewModel: OfferSettingsViewModel = hiltViewModel()
) {
    // Reloads only when offerId changes, not on every recomposition.
    LaunchedEffect(offerId) { viewModel.loadOffer(offerId) }
    // Collected as State holders rather than delegated values, so the holders themselves can be
    // handed to section builders and counter callbacks. These can then read the value current when
    // they run, not a copy taken during this composition.
    val state = viewModel.uiState.collectAsState()
    val offer = viewModel.currentOffer.collectAsState()

    Column(modifier = Modifier.fillMaxSize()) {
        // While currentOffer is null, a generic title is shown.
        BackTopAppBar(title = offer.value?.name ?: "Offer settings", navController = navController)
        state.value.errorMessage?.let {
            Text(
                text = it,
                color = MaterialTheme.colorScheme.error,
                modifier = Modifier.padding(horizontal = MaterialTheme.spacing.medium)
            )
        }
        LazyColumn {
            // AutoRescheduleSection returns the item's content lambda, so it is passed as content=
            // and not as a trailing block.
            item(content = AutoRescheduleSection(state, viewModel))
            item {
                // With containsToggle, both counters show only while Auto Retry is on, because the
                // section's body follows its switch.
                CollapsibleSection(
                    title = "Auto Retry",
                    description = "Retry failed offers later",
                    containsToggle = true,
                    toggleState = state.value.autoRetry,
                    onToggleChanged = AutoRetryChanged(viewModel),
                ) {
                    Incrementer(
                        title = "Number of retries",
                        value = state.value.numberOfRetries,
                        onIncrement = IncrementRetries(viewModel, state),
                        onDecrement = DecrementRetries(viewModel, state)
                    )
                    Incrementer(
                        title = "Retry interval (minutes)",
                        value = state.value.retryIntervalMins,
                        onIncrement = IncrementRetryInterval(viewModel, state),
                        onDecrement = DecrementRetryInterval(viewModel, state)
                    )
                }
            }
            item {
                // The body is empty, so this section is just a switch. The view model method
                // reference serves directly as its callback.
                CollapsibleSection(
                    title = "Retry connection problems",
                    description = "Retry when the network reports a connection problem",
                    containsToggle = true,
                    toggleState = state.value.autoRetryConnectionProblems,
                    onToggleChanged = viewModel::updateAutoRetryConnectionProblems,
                ) {}
            }
            item(content = UssdTimeoutSection(state, viewModel))
        }
    }
}
