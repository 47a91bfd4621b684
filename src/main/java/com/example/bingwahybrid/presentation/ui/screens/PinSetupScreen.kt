/*
 * Lets a newly created agent choose a PIN for the email the view model holds. The PIN is kept as
 * saveable local text and passed to setupPin when the button is pressed. Loading, error, done and
 * the email itself are read from the view model's state flows. When done turns true, the effect
 * moves to the PIN login route for that email.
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
import com.example.bingwahybrid.presentation.viewmodel.PinSetupViewModel

/** The new agent's PIN; once set, the agent logs in with it. */
@Composable
fun PinSetupScreen(
    navController: NavHostController,
    viewModel: PinSetupViewModel = hiltViewModel()
) {
    var pin by rememberSaveable { mutableStateOf("") }
    // The email comes from the view model rather than from a navigation argument. It is both shown
    // and used to build the next route.
    val email by viewModel.email.collectAsState()
    val loadingState by viewModel.loadingState.collectAsState()
    val error by viewModel.errorMessage.collectAsState()
    val done by viewModel.done.collectAsState()
    LaunchedEffect(done) {
        // popUpTo without inclusive removes the screens above Login but keeps Login, so Back from
        // PIN login returns to it.
        if (done) navController.navigate(emailRoute(Route.PinLogin, email)) { popUpTo(Route.Login.name) }
    }
    AccountForm(
        title = "Set your PIN",
        onBack = { navController.popBackStack() },
        loading = loadingState == LoadingState.Loading,
        error = error
    ) {
        Text(text = email)
        AccountField(label = "PIN", value = pin, onValueChange = { pin = it }, keyboardType = KeyboardType.NumberPassword)
        // Only the PIN is sent, and the email is not passed to setupPin. Disabled while loading to
        // stop overlapping requests.
        Button(
            onClick = { viewModel.setupPin(pin) },
            enabled = loadingState != LoadingState.Loading,
            modifier = Modifier.fillMaxWidth()
        ) { Text("Save PIN") }
    }
}
