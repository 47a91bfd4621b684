/*
 * Buys a package with airtime using two view models: SubscriptionsViewModel supplies the package
 * list and MakePaymentViewModel handles the payment. Each package card carries a Pay button that
 * calls pay with that package. The payment, loading flag and message flows then drive the lower
 * part of the screen. Once a payment exists, its id is shown, and a "Check payment" button calling
 * checkPayment appears while its status is UNPAID. Both view models come from hiltViewModel, so
 * they belong to this screen's navigation entry.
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
import com.example.bingwahybrid.domain.enums.PaymentStatus
import com.example.bingwahybrid.presentation.theme.spacing
import com.example.bingwahybrid.presentation.ui.components.BackTopAppBar
import com.example.bingwahybrid.presentation.viewmodel.MakePaymentViewModel
import com.example.bingwahybrid.presentation.viewmodel.SubscriptionsViewModel

/** Buys a package with airtime from this phone's SIM; the plan comes once the backend confirms the payment. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PayWithAirtimeScreen(
    navController: NavHostController,
    subscriptionsViewModel: SubscriptionsViewModel = hiltViewModel(),
    viewModel: MakePaymentViewModel = hiltViewModel()
) {
    // This is a separate SubscriptionsViewModel instance from the one used on
    // MySubscriptionScreen, so packages are loaded again here.
    LaunchedEffect(Unit) { subscriptionsViewModel.load() }
    val packages by subscriptionsViewModel.packages.collectAsState()
    val payment by viewModel.payment.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val message by viewModel.message.collectAsState()

    Column(modifier = Modifier.fillMaxSize()) {
        BackTopAppBar(title = "Pay with airtime", navController = navController)
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(MaterialTheme.spacing.medium),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small)
        ) {
            packages.forEach { subscriptionPackage ->
                PackageCard(subscriptionPackage) {
                    // Every Pay button shares the one isLoading flag, so while a payment or check
                    // is running, none of them can be tapped.
                    Button(onClick = { viewModel.pay(subscriptionPackage) }, enabled = !isLoading) {
                        Text("Pay Ksh ${subscriptionPackage.price}")
                    }
                }
            }
            // The spinner is placed below all the package cards.
            if (isLoading) CircularProgressIndicator()
            // The message is shown in the normal text colour, unlike the error styling on other
            // screens.
            message?.let { Text(text = it) }
            // The payment block appears only while the view model holds a non-null payment.
            payment?.let {
                Text(text = "Payment reference: ${it.id}", style = MaterialTheme.typography.bodySmall)
                // "Check payment" appears only for UNPAID. Any other status hides it and leaves
                // just the reference.
                if (it.status == PaymentStatus.UNPAID) {
                    OutlinedButton(onClick = viewModel::checkPayment, enabled = !isLoading, modifier = Modifier.fillMaxWidth()) {
                        Text("Check payment")
                    }
                }
            }
        }
    }
}
