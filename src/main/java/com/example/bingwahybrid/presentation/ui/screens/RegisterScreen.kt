/*
 * Collects a new agent's first and last name, email and phone in saveable local fields. All four
 * are passed to register when the button is pressed. Loading and error from the view model drive
 * the form's busy state, its message and the button. When done turns true, the effect opens OTP
 * verification for the email typed here.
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
import com.example.bingwahybrid.presentation.viewmodel.RegisterViewModel

/** A new agent's name, email and phone; once registered, the OTP sent to the email is asked for. */
@Composable
fun RegisterScreen(
    navController: NavHostController,
    viewModel: RegisterViewModel = hiltViewModel()
) {
    var firstName by rememberSaveable { mutableStateOf("") }
    var lastName by rememberSaveable { mutableStateOf("") }
    var email by rememberSaveable { mutableStateOf("") }
    var phone by rememberSaveable { mutableStateOf("") }
    val loadingState by viewModel.loadingState.collectAsState()
    val error by viewModel.errorMessage.collectAsState()
    val done by viewModel.done.collectAsState()
    LaunchedEffect(done) {
        // This uses the local email field's current value, the same text that was sent to
        // register. There is no popUpTo, so Back from OTP verification returns to this filled-in
        // form.
        if (done) navController.navigate(emailRoute(Route.OtpVerification, email))
    }
    AccountForm(
        title = "Create account",
        onBack = { navController.popBackStack() },
        loading = loadingState == LoadingState.Loading,
        error = error
    ) {
        AccountField(label = "First name", value = firstName, onValueChange = { firstName = it })
        AccountField(label = "Last name", value = lastName, onValueChange = { lastName = it })
        AccountField(label = "Email", value = email, onValueChange = { email = it }, keyboardType = KeyboardType.Email)
        AccountField(label = "Phone", value = phone, onValueChange = { phone = it }, keyboardType = KeyboardType.Phone)
        // Disabled while loading, so a repeated tap cannot register twice at once. The fields are
        // sent exactly as typed, because this screen does no trimming or checks.
        Button(
            onClick = { viewModel.register(firstName, lastName, email, phone) },
            enabled = loadingState != LoadingState.Loading,
            modifier = Modifier.fillMaxWidth()
        ) { Text("Register") }
    }
}
