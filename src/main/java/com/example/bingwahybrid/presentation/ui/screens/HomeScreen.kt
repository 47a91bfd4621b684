package com.example.bingwahybrid.presentation.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.example.bingwahybrid.presentation.navigation.Route
import com.example.bingwahybrid.presentation.theme.spacing
import com.example.bingwahybrid.presentation.viewmodel.HomeViewModel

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

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreen(
    navController: NavHostController,
    modifier: Modifier = Modifier,
    viewModel: HomeViewModel = hiltViewModel()
) {
    Column(modifier = modifier.fillMaxSize()) {
        TopAppBar(title = { Text(text = "Home") })
        Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
            homeEntries.forEach { (label, route) ->
                HomeEntry(label) { navController.navigate(route.name) }
            }
            HomeEntry("Log out") {
                viewModel.logout {
                    navController.navigate(Route.Login.name) { popUpTo(navController.graph.id) { inclusive = true } }
                }
            }
        }
    }
}

@Composable
private fun HomeEntry(label: String, onClick: () -> Unit) {
    Text(
        text = label,
        style = MaterialTheme.typography.titleMedium,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(MaterialTheme.spacing.medium)
    )
    HorizontalDivider()
}
