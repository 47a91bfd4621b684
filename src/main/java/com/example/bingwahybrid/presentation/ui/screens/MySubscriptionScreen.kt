/*
 * Loads the agent's subscription data once, then shows the active plans followed by the packages
 * on sale, with a spinner and an error line. Two buttons lead to the airtime payment and coupon
 * routes, and neither passes a package. The file also defines planText, plus packageTerms and
 * PackageCard, which are internal so other screens can reuse them. PayWithAirtimeScreen does this,
 * passing a pay button as the card's action.
 */
package com.example.bingwahybrid.presentation.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.example.bingwahybrid.domain.enums.SubscriptionType
import com.example.bingwahybrid.domain.model.SubscriptionPackage
import com.example.bingwahybrid.domain.model.SubscriptionPlan
import com.example.bingwahybrid.presentation.navigation.Route
import com.example.bingwahybrid.presentation.theme.spacing
import com.example.bingwahybrid.presentation.ui.components.BackTopAppBar
import com.example.bingwahybrid.presentation.viewmodel.SubscriptionsViewModel
import java.text.DateFormat
import java.util.Date

/** The agent's plan and the packages on sale, with the ways to buy one. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MySubscriptionScreen(
    navController: NavHostController,
    viewModel: SubscriptionsViewModel = hiltViewModel()
) {
    // With the Unit key this runs when the screen enters composition, not on each recomposition.
    LaunchedEffect(Unit) { viewModel.load() }
    val plans by viewModel.plans.collectAsState()
    val packages by viewModel.packages.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val errorMessage by viewModel.errorMessage.collectAsState()

    Column(modifier = Modifier.fillMaxSize()) {
        BackTopAppBar(title = "My subscription", navController = navController)
        // Because scrolling comes before padding, the padding sits inside the scrollable content.
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(MaterialTheme.spacing.medium),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small)
        ) {
            Text(text = "Your plan", style = MaterialTheme.typography.titleMedium)
            // Each active plan gets one line, and an empty list gets "No active plan".
            if (plans.isEmpty()) Text(text = "No active plan") else plans.forEach { Text(text = planText(it)) }

            Text(text = "Packages", style = MaterialTheme.typography.titleMedium)
            // The spinner, error line and package cards are independent, so packages already
            // loaded stay visible while loading or after an error.
            if (isLoading) CircularProgressIndicator()
            errorMessage?.let { Text(text = it, color = MaterialTheme.colorScheme.error) }
            packages.forEach { PackageCard(it) }

            // These buttons only navigate. Choosing a package happens on the screens they open.
            Button(onClick = { navController.navigate(Route.PayWithAirtime.name) }, modifier = Modifier.fillMaxWidth()) {
                Text("Pay with airtime")
            }
            OutlinedButton(onClick = { navController.navigate(Route.RedeemCoupon.name) }, modifier = Modifier.fillMaxWidth()) {
                Text("Redeem coupon")
            }
        }
    }
}

/**
 * For UNLIMITED, limit is epoch milliseconds shown as a date and time in the default locale,
 * whereas Home shows the date only. For LIMITED, it is the count of transactions left.
 */
private fun planText(plan: SubscriptionPlan): String = when (plan.type) {
    SubscriptionType.UNLIMITED -> "Unlimited until ${DateFormat.getDateTimeInstance().format(Date(plan.limit))}"
    SubscriptionType.LIMITED -> "${plan.limit} transactions left"
}

/**
 * A package's limit means days for UNLIMITED and a transaction count for LIMITED, unlike a plan's
 * limit, which is a timestamp. For example, price 500 with limit 30 gives "Ksh 500 · 30 days" for
 * UNLIMITED and "Ksh 500 · 30 transactions" for LIMITED.
 */
internal fun packageTerms(subscriptionPackage: SubscriptionPackage): String = when (subscriptionPackage.type) {
    SubscriptionType.UNLIMITED -> "Ksh ${subscriptionPackage.price} · ${subscriptionPackage.limit} days"
    SubscriptionType.LIMITED -> "Ksh ${subscriptionPackage.price} · ${subscriptionPackage.limit} transactions"
}

/** A package's name and terms; [action] adds what the screen offers for it. */
@Composable
internal fun PackageCard(subscriptionPackage: SubscriptionPackage, action: @Composable () -> Unit = {}) {
    // The action slot is drawn after the terms, and its empty default leaves a card with just the
    // name and terms.
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(MaterialTheme.spacing.medium)) {
            Text(text = subscriptionPackage.name, style = MaterialTheme.typography.titleSmall)
            Text(text = packageTerms(subscriptionPackage))
            action()
        }
    }
}
