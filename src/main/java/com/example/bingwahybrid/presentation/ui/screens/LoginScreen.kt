/*
 * Entry point for existing agents, with no view model. The email is held locally. Continue and
 * "Forgot PIN?" both go through withEmail, which checks that the email is non-blank and then
 * navigates to the route that emailRoute builds from the chosen route and the email. Register
 * navigates without passing the email.
 */
package com.example.bingwahybrid.presentation.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.navigation.NavHostController
import com.example.bingwahybrid.presentation.navigation.Route
import com.example.bingwahybrid.presentation.ui.components.AccountField
import com.example.bingwahybrid.presentation.ui.components.AccountForm
import com.example.bingwahybrid.presentation.ui.components.emailRoute

/** The agent's email, then the PIN login or the PIN reset for it; new agents register from here. */
@Composable
fun LoginScreen(navController: NavHostController) {
    // The email survives configuration changes, but error uses plain remember, so a shown error is
    // lost on rotation.
    var email by rememberSaveable { mutableStateOf("") }
    var error by remember { mutableStateOf<String?>(null) }
    // An email that is empty or only whitespace sets the error and stays on the screen. Any other
    // value is passed on as typed, including surrounding spaces.
    val withEmail = { route: Route ->
        if (email.isBlank()) error = "Enter your email"
        else navController.navigate(emailRoute(route, email))
    }
    // A null onBack tells AccountForm that this screen has no back action.
    AccountForm(title = "Welcome back", onBack = null, error = error) {
        AccountField(label = "Email", value = email, onValueChange = { email = it }, keyboardType = KeyboardType.Email)
        Button(onClick = { withEmail(Route.PinLogin) }, modifier = Modifier.fillMaxWidth()) { Text("Continue") }
        TextButton(onClick = { navController.navigate(Route.Register.name) }) { Text("Register") }
        TextButton(onClick = { withEmail(Route.ResetPassword) }) { Text("Forgot PIN?") }
    }
}
