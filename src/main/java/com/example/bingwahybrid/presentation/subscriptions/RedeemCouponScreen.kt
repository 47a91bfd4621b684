/*
 * Lets the user type a coupon code and send it to RedeemCouponViewModel.redeem. The view model's
 * message shows below the button. The code is held in rememberSaveable state, so it survives
 * configuration changes and saved-state restoration. The loading flag and the message come from
 * the view model's flows.
 */
package com.example.bingwahybrid.presentation.subscriptions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.example.bingwahybrid.presentation.theme.spacing
import com.example.bingwahybrid.presentation.ui.components.BackTopAppBar
import com.example.bingwahybrid.presentation.viewmodel.RedeemCouponViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RedeemCouponScreen(
    navController: NavHostController,
    viewModel: RedeemCouponViewModel = hiltViewModel()
) {
    var code by rememberSaveable { mutableStateOf("") }
    val isLoading by viewModel.isLoading.collectAsState()
    val message by viewModel.message.collectAsState()

    Column(modifier = Modifier.fillMaxSize()) {
        BackTopAppBar(title = "Redeem coupon", navController = navController)
        Column(
            modifier = Modifier.fillMaxSize().padding(MaterialTheme.spacing.medium),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small)
        ) {
            OutlinedTextField(
                value = code,
                onValueChange = { code = it },
                label = { Text("Coupon code") },
                singleLine = true,
                modifier = Modifier.fillMaxWidth()
            )
            // The code is passed exactly as typed, with no trimming, and may be empty. The button
            // is disabled only while isLoading is true.
            Button(onClick = { viewModel.redeem(code) }, enabled = !isLoading, modifier = Modifier.fillMaxWidth()) {
                Text("Redeem")
            }
            // One message slot with no colour, so every message text looks the same here.
            message?.let { Text(text = it) }
        }
    }
}
