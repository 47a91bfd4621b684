/*
 * Serves as the main dashboard. It calls load once, then collects eight view-model flows covering
 * app state, processing mode, portal link, today's counts, commissions, a combined state object
 * and a message. The top block shows status and daily figures, with Start, Pause and Stop buttons
 * whose enablement follows appState. Below it, every pair in homeEntries becomes a clickable row
 * that navigates to that route's name. A final Log out row hands a callback to logout, and that
 * callback clears the whole back stack and opens Login.
 */
package com.example.bingwahybrid.presentation.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.example.bingwahybrid.domain.enums.AppState
import com.example.bingwahybrid.domain.enums.SubscriptionType
import com.example.bingwahybrid.domain.model.SubscriptionPlan
import com.example.bingwahybrid.presentation.navigation.Route
import com.example.bingwahybrid.presentation.theme.spacing
import com.example.bingwahybrid.presentation.viewmodel.HomeViewModel
import java.text.DateFormat
import java.util.Date
import java.util.Locale

/** Home's navigation entries: each label opens its route. */
private val homeEntries = listOf(
    "Offers" to Route.Offers,
    "Transactions" to Route.Transactions,
    "Quick dial" to Route.QuickDial,
    "Auto-renew" to Route.AutoRenew,
    "Customers" to Route.MyCustomers,
    "Blacklist" to Route.BlackList,
    "Authorised senders" to Route.AuthorizedSenders,
    "Auto replies" to Route.AutoReply,
    "My subscription" to Route.MySubscription,
    "SiteLink" to Route.SiteLink,
    "Hybrid connect" to Route.HybridConnect,
    "Settings" to Route.Settings,
    "Check for updates" to Route.CheckForUpdates,
    "Accessibility" to Route.AccessibilityInfo,
    "Edit profile" to Route.EditProfile
)

/** The app's state and today's figures, its start/pause/stop controls, then the way to every other area. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreen(
    navController: NavHostController,
    modifier: Modifier = Modifier,
    viewModel: HomeViewModel = hiltViewModel()
) {
    // With the Unit key this runs when the screen enters composition, not on each recomposition.
    LaunchedEffect(Unit) { viewModel.load() }
    val appState by viewModel.appState.collectAsState()
    val mode by viewModel.processingMode.collectAsState()
    val portalConnected by viewModel.portalConnected.collectAsState()
    val successCount by viewModel.successCount.collectAsState()
    val failedCount by viewModel.failedCount.collectAsState()
    val commissions by viewModel.commissions.collectAsState()
    val state by viewModel.state.collectAsState()
    val message by viewModel.message.collectAsState()
    // The theme spacing is read once here and reused in the nested layouts below.
    val spacing = MaterialTheme.spacing

    Column(modifier = modifier.fillMaxSize()) {
        TopAppBar(title = { Text(text = "Home") })
        Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
            Column(
                modifier = Modifier.padding(spacing.medium),
                verticalArrangement = Arrangement.spacedBy(spacing.extraSmall)
            ) {
                // The welcome line appears only once the agent name is non-empty.
                if (state.agentName.isNotEmpty()) {
                    Text(text = "Welcome, ${state.agentName}", style = MaterialTheme.typography.titleMedium)
                }
                Text(text = "App: ${appState.label()}", style = MaterialTheme.typography.titleLarge)
                Row(horizontalArrangement = Arrangement.spacedBy(spacing.small)) {
                    // Start is enabled unless the app is running, Pause only while it is running,
                    // and Stop unless it is stopped. For example, when paused, Start and Stop are
                    // enabled and Pause is not.
                    Button(onClick = viewModel::startApp, enabled = appState != AppState.STATE_RUNNING) { Text("Start") }
                    OutlinedButton(onClick = viewModel::pauseApp, enabled = appState == AppState.STATE_RUNNING) { Text("Pause") }
                    OutlinedButton(onClick = viewModel::stopApp, enabled = appState != AppState.STATE_STOPPED) { Text("Stop") }
                }
                Text(text = "Successful today: $successCount")
                Text(text = "Failed today: $failedCount")
                // The total is the sum of every commission amount, formatted with Locale.US so the
                // decimal separator is always a dot. For example, 12.5 and 7.25 give "Ksh 19.75",
                // and an empty list gives "Ksh 0.00".
                Text(text = "Commission today: Ksh %.2f".format(Locale.US, commissions.sumOf { it.amount }))
                // A balance counts only if its updatedAt is above zero. A null balance, or one
                // with updatedAt of 0 or less, falls through to "not checked yet".
                Text(
                    text = state.airtimeBalance?.takeIf { it.updatedAt > 0 }
                        ?.let { "Airtime balance: Ksh %.2f".format(Locale.US, it.balance) }
                        ?: "Airtime balance: not checked yet"
                )
                // Unlike the other amounts, this value is printed exactly as it is, without
                // two-decimal formatting.
                Text(text = "Airtime used today: Ksh ${state.airtimeUsedToday}")
                Text(text = "Subscription: ${state.activePlans.describe()}")
                // The account line is left out entirely while accountHealth is null.
                state.accountHealth?.let { health ->
                    Text(
                        text = "Account: ${if (health.hasPaid) "paid" else "unpaid"}, ${health.devices} devices, " +
                            "SiteLink ${if (health.siteLinkActive) "active" else "inactive"}"
                    )
                }
                Text(text = "Processing mode: ${mode.name}")
                Text(text = "Accessibility service: ${if (state.accessibilityEnabled) "on" else "off"}")
                Text(text = "Portal: ${if (portalConnected) "connected" else "not connected"}")
                // The update line appears only when appUpdate is non-null and reports
                // updateAvailable.
                state.appUpdate?.takeIf { it.updateAvailable }?.let { Text(text = "Update available: ${it.versionName}") }
                // Retry is always enabled, whatever the app state.
                OutlinedButton(onClick = viewModel::retryFailedTransactions) { Text("Retry failed") }
                message?.let { Text(text = it, color = MaterialTheme.colorScheme.error) }
            }
            HorizontalDivider()
            // Each row navigates by route.name, so the destination string is the route's name as
            // it stands.
            homeEntries.forEach { (label, route) ->
                HomeEntry(label) { navController.navigate(route.name) }
            }
            // Navigation happens only inside the callback, so nothing moves unless logout invokes
            // it.
            HomeEntry("Log out") {
                viewModel.logout {
                    // Popping up to the graph id inclusively removes every entry, so Back from
                    // Login cannot return to Home.
                    navController.navigate(Route.Login.name) { popUpTo(navController.graph.id) { inclusive = true } }
                }
            }
        }
    }
}

/**
 * A when over an enum used as an expression must be exhaustive, so adding an AppState constant
 * fails to compile until a label is added here.
 */
private fun AppState.label(): String = when (this) {
    AppState.STATE_RUNNING -> "Running"
    AppState.STATE_PAUSED -> "Paused"
    AppState.STATE_STOPPED -> "Stopped"
}

/**
 * The plans are joined with joinToString's default ", " separator. For LIMITED, limit is a
 * remaining count. For UNLIMITED, it is read as epoch milliseconds and shown as a date only, in
 * the default locale. For example, one LIMITED plan with limit 5 gives "5 transactions left".
 */
private fun List<SubscriptionPlan>.describe(): String = if (isEmpty()) "no active plan" else joinToString { plan ->
    when (plan.type) {
        SubscriptionType.LIMITED -> "${plan.limit} transactions left"
        SubscriptionType.UNLIMITED -> "unlimited until ${DateFormat.getDateInstance().format(Date(plan.limit))}"
    }
}

/**
 * Each entry is a full-width clickable text followed by a divider. Because clickable comes before
 * padding, the padded area also responds to taps.
 */
@Composable
private fun HomeEntry(label: String, onClick: () -> Unit) {
    Text(
        text = label,
        style = MaterialTheme.typography.titleMedium,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(MaterialTheme.spacing.medium)
    )
    HorizontalDivider()
}
