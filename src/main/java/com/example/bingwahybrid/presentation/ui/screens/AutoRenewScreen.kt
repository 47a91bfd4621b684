/*
 * Shows the user's scheduled auto-renewal transactions and lets them go back, open one
 * transaction's details, or start adding a new auto-renewal. AutoRenewScreen collects the view
 * model's loadingState and transactions flows as Compose state. It passes their current values,
 * together with navigation callbacks, to AutoRenewScreenContent. That composable chooses between a
 * spinner, an empty-state message and the transaction list. Navigation is done only inside those
 * callbacks, so the content composable never touches the NavHostController and the preview can
 * drive it directly.
 */
package com.example.bingwahybrid.presentation.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.example.bingwahybrid.R
import com.example.bingwahybrid.domain.enums.LoadingState
import com.example.bingwahybrid.domain.enums.TransactionStatus
import com.example.bingwahybrid.domain.model.Customer
import com.example.bingwahybrid.domain.model.Transaction
import com.example.bingwahybrid.domain.offers.enums.OfferType
import com.example.bingwahybrid.domain.offers.model.Offer
import com.example.bingwahybrid.presentation.navigation.Route
import com.example.bingwahybrid.presentation.ui.components.TransactionList
import com.example.bingwahybrid.presentation.viewmodel.AutoRenewViewModel
import java.util.UUID

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AutoRenewScreen(
    modifier: Modifier = Modifier,
    navController: NavHostController,
    viewModel: AutoRenewViewModel = hiltViewModel()
) {

    // collectAsState subscribes while the screen is in composition, and each new emission
    // recomposes it; reading .value below is what links the content to both flows.
    val loadingState = viewModel.loadingState.collectAsState()
    val transactions = viewModel.transactions.collectAsState()

    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The back icon pops the back stack instead of navigating to a fixed route, so it returns
        // to whichever screen opened this one.
        TopAppBar(title = { Text(text = "Auto-renewals") }, navigationIcon = {
            IconButton(onClick = { navController.popBackStack() }) {
                Icon(
                    painter = painterResource(id = R.drawable.arrow_back),
                    contentDescription = "Back"
                )
            }
        })

        Spacer(modifier = Modifier.height(8.dp))

        AutoRenewScreenContent(
            loadingState = loadingState.value,
            transactions = transactions.value,
            onTransactionClick = { transaction ->
                navController.navigate(
                    Route.TransactionDetails.name.replace("{transactionId}", transaction.id.toString())
                        .replace("{hasScheduledTransactions}", "true")
                )
            },
            onAddAutoRenew = {
                navController.navigate(Route.AddAutoRenew.name)
            }
        )
    }
}

@Composable
private fun AutoRenewScreenContent(
    loadingState: LoadingState = LoadingState.Idle,
    transactions: List<Transaction>,
    onTransactionClick: (Transaction) -> Unit,
    onAddAutoRenew: () -> Unit
) {
    // Box lets the floating button overlap whichever of the three states is drawn.
    Box(modifier = Modifier.fillMaxSize()) {
        // Loading is checked first, so even a non-empty list stays hidden until loading ends. Box
        // is inline, so the return below exits AutoRenewScreenContent and skips the floating
        // button.
        if (loadingState == LoadingState.Loading) {
            Spacer(modifier = Modifier.height(16.dp))
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            // While loading only the progress indicator is shown, without the add button
            return
        } else if (transactions.isEmpty()) {
            // This branch runs only when not loading and the list is empty; the floating button
            // below is still drawn, which the message refers to.
            Text(
                text = "Looks like you don’t have any auto-renewals yet. Tap the + button to set one up",
                color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.7f),
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = 24.dp),
                style = MaterialTheme.typography.bodyLarge,
            )
        } else {
            // Times are hidden and long clicks do nothing here; only a normal click reaches
            // onTransactionClick.
            TransactionList(
                showTime = false,
                transactions = transactions,
                onTransactionClick = onTransactionClick,
                onTransactionLongClick = {}
            )
        }

        // This is declared after the list, so it is drawn on top of it at the bottom-right. The
        // code reaches it for every loadingState except Loading.
        FloatingActionButton(
            modifier = Modifier.align(Alignment.BottomEnd).padding(end = 16.dp, bottom = 32.dp),
            onClick = { onAddAutoRenew() }
        ) {
            Icon(
                painter = painterResource(id = R.drawable.plus),
                contentDescription = "Add"
            )
        }
    }
}

@Preview
@Composable
private fun AutoRenewScreenPreview() {
    // The sample data holds one FAILED and one SUCCESS transaction, so both status styles would
    // appear when the list branch renders.
    val transactions = listOf(
        Transaction(
            id = UUID.randomUUID(),
            amount = 500,
            time = System.currentTimeMillis(),
            mpesaMessage = "Payment received for Order #123",
            responseMessage = "Transaction successful",
            status = TransactionStatus.FAILED,
            customer = Customer(id = 1, name = "John Doe", phone = "0712345678", 1000),
            mpesaCode = "TA8SH5SJ84",
            offer = Offer(
                id = UUID.randomUUID(),
                name = "Discount 20%",
                ussdCode = "*123#",
                price = 100,
                type = OfferType.DATA
            )
        ),
        Transaction(
            id = UUID.randomUUID(),
            amount = 1000,
            time = System.currentTimeMillis(),
            mpesaMessage = "Payment received for Order #124",
            responseMessage = "Transaction successful",
            status = TransactionStatus.SUCCESS,
            customer = Customer(id = 2, name = "Jane Doe", phone = "0712345679", 1500),
            mpesaCode = "TA8SH5SJ85",
            offer = Offer(
                id = UUID.randomUUID(),
                name = "Cashback Offer",
                ussdCode = "*456#",
                price = 200,
                type = OfferType.DATA
            )
        )
    )

    // Because this passes LoadingState.Loading, the preview shows only the centered spinner; the
    // sample transactions appear only when another state is passed.
    AutoRenewScreenContent(
        loadingState = LoadingState.Loading,
        transactions = transactions,
        onTransactionClick = { transaction -> println("Clicked on transaction: $transaction") },
        onAddAutoRenew = { println("Add auto-renewal clicked") }
    )
}
