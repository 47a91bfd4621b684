/*
 * Signs an agent in with a PIN for an email that arrives from navigation. The typed PIN lives in
 * saveable local state, while loading, error and completion come from the view model's state
 * flows. Pressing the button hands the email and PIN to login, and when done turns true the effect
 * replaces the login screens with home.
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
import com.example.bingwahybrid.presentation.viewmodel.PinLoginViewModel

/** The PIN for [email]; once signed in, home replaces the login screens. */
@Composable
fun PinLoginScreen(
    navController: NavHostController,
    email: String,
    viewModel: PinLoginViewModel = hiltViewModel()
) {
    // rememberSaveable keeps the typed PIN when the screen is recreated, for example on rotation.
    var pin by rememberSaveable { mutableStateOf("") }
    val loadingState by viewModel.loadingState.collectAsState()
    val error by viewModel.errorMessage.collectAsState()
    val done by viewModel.done.collectAsState()
    // Keyed on done, so this runs again only when done changes, and a false value does nothing.
    LaunchedEffect(done) {
        // Inclusive popUpTo removes Login and everything above it, so Back from home cannot return
        // to a login form.
        if (done) navController.navigate(Route.Home.name) { popUpTo(Route.Login.name) { inclusive = true } }
    }
    AccountForm(
        title = "Enter your PIN",
        onBack = { navController.popBackStack() },
        loading = loadingState == LoadingState.Loading,
        error = error
    ) {
        Text(text = email)
        AccountField(label = "PIN", value = pin, onValueChange = { pin = it }, keyboardType = KeyboardType.NumberPassword)
        // Disabled while loading, so a second press cannot start another login during a request.
        Button(
            onClick = { viewModel.login(email, pin) },
            enabled = loadingState != LoadingState.Loading,
            modifier = Modifier.fillMaxWidth()
        ) { Text("Log in") }
    }
}
