/*
 * Verifies the OTP for a registering agent's email. The code is held locally until Verify sends
 * the email and code to the view model. The loadingState flow drives the form's loading display
 * and disables Verify, and errorMessage feeds the form's error. When done becomes true, the screen
 * moves to PIN setup and trims the back stack.
 */
package com.example.bingwahybrid.presentation.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.example.bingwahybrid.domain.enums.LoadingState
import com.example.bingwahybrid.presentation.navigation.Route
import com.example.bingwahybrid.presentation.ui.components.AccountField
import com.example.bingwahybrid.presentation.ui.components.AccountForm
import com.example.bingwahybrid.presentation.viewmodel.OtpVerificationViewModel

/** The OTP sent to [email] at registration; once verified, the agent sets a PIN. */
@Composable
fun OtpVerificationScreen(
    navController: NavHostController,
    email: String,
    viewModel: OtpVerificationViewModel = hiltViewModel()
) {
    // The OTP is saveable, so a half-typed code survives rotation.
    var otp by rememberSaveable { mutableStateOf("") }
    val loadingState by viewModel.loadingState.collectAsState()
    val error by viewModel.errorMessage.collectAsState()
    val done by viewModel.done.collectAsState()
    // This is keyed on done, so it navigates only once done switches to true. Popping up to Login
    // without inclusive removes the entries above Login and keeps Login itself beneath PinSetup.
    LaunchedEffect(done) {
        if (done) navController.navigate(Route.PinSetup.name) { popUpTo(Route.Login.name) }
    }
    AccountForm(
        title = "Verify your email",
        onBack = { navController.popBackStack() },
        loading = loadingState == LoadingState.Loading,
        error = error
    ) {
        // The email shown here is the navigation argument, the same value that verify receives.
        Text(text = "Enter the code sent to $email")
        AccountField(label = "OTP", value = otp, onValueChange = { otp = it }, keyboardType = KeyboardType.Number)
        // The email and OTP are sent exactly as typed, and the button is disabled while
        // loadingState is Loading.
        Button(
            onClick = { viewModel.verify(email, otp) },
            enabled = loadingState != LoadingState.Loading,
            modifier = Modifier.fillMaxWidth()
        ) { Text("Verify") }
    }
}
