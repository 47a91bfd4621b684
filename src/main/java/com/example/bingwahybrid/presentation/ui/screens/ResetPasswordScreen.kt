/*
 * Resets an agent's PIN with a one-time code. As soon as the screen enters composition, it calls
 * requestReset for the email argument. The typed code and new PIN stay in saveable local state
 * until the button passes both, with the email, to resetPassword. Loading, error and done come
 * from the view model, and done leads to PIN login for the same email.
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
import com.example.bingwahybrid.presentation.ui.components.emailRoute
import com.example.bingwahybrid.presentation.viewmodel.ForgotPasswordViewModel

/** Opening it has an OTP sent to [email]; that OTP and a new PIN reset the PIN, then the agent logs in. */
@Composable
fun ResetPasswordScreen(
    navController: NavHostController,
    email: String,
    viewModel: ForgotPasswordViewModel = hiltViewModel()
) {
    var otp by rememberSaveable { mutableStateOf("") }
    var pin by rememberSaveable { mutableStateOf("") }
    val loadingState by viewModel.loadingState.collectAsState()
    val error by viewModel.errorMessage.collectAsState()
    val done by viewModel.done.collectAsState()
    // Runs each time the screen enters composition or the email changes. Recreating the screen,
    // for example on rotation, therefore requests another code.
    LaunchedEffect(email) { viewModel.requestReset(email) }
    LaunchedEffect(done) {
        // Non-inclusive popUpTo keeps Login below PIN login and drops this screen, so Back cannot
        // return to the reset form.
        if (done) navController.navigate(emailRoute(Route.PinLogin, email)) { popUpTo(Route.Login.name) }
    }
    AccountForm(
        title = "Reset PIN",
        onBack = { navController.popBackStack() },
        loading = loadingState == LoadingState.Loading,
        error = error
    ) {
        Text(text = "Enter the code sent to $email and a new PIN")
        AccountField(label = "OTP", value = otp, onValueChange = { otp = it }, keyboardType = KeyboardType.Number)
        AccountField(label = "New PIN", value = pin, onValueChange = { pin = it }, keyboardType = KeyboardType.NumberPassword)
        // Disabled while loading to stop overlapping submissions.
        Button(
            onClick = { viewModel.resetPassword(email, otp, pin) },
            enabled = loadingState != LoadingState.Loading,
            modifier = Modifier.fillMaxWidth()
        ) { Text("Save PIN") }
    }
}
