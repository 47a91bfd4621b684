/*
 * Gives the account screens a shared layout and field style, plus a helper that fills the email
 * placeholder of a route. AccountForm stacks a top app bar over a scrollable, padded column. The
 * caller's content comes first, followed by the error text and then the spinner, so both sit under
 * the buttons. AccountField is a single-line outlined field whose keyboard type also decides
 * whether the input is masked.
 */
package com.example.bingwahybrid.presentation.ui.components

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import com.example.bingwahybrid.R
import com.example.bingwahybrid.presentation.navigation.Route
import com.example.bingwahybrid.presentation.theme.spacing

/**
 * The account screens' frame: a top bar (with the back icon when [onBack] is given), the form's
 * fields and buttons, then the view model's [error] and a spinner while its call runs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccountForm(
    title: String,
    onBack: (() -> Unit)?,
    loading: Boolean = false,
    error: String? = null,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // The navigation icon slot is always passed; with a null onBack it draws nothing, so the
        // bar has no back button.
        TopAppBar(title = { Text(text = title) }, navigationIcon = {
            if (onBack != null) {
                IconButton(onClick = onBack) {
                    Icon(painter = painterResource(id = R.drawable.arrow_back), contentDescription = "Back")
                }
            }
        })
        // Scrolls vertically, so forms taller than the screen can still be reached.
        Column(
            modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(MaterialTheme.spacing.medium),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small)
        ) {
            content()
            if (error != null) Text(text = error, color = MaterialTheme.colorScheme.error)
            // The spinner is added below the content rather than replacing it, so the fields stay
            // visible while a call runs.
            if (loading) CircularProgressIndicator()
        }
    }
}

/** One labelled field of an account form; a PIN field hides its digits. */
@Composable
fun AccountField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    keyboardType: KeyboardType = KeyboardType.Text
) {
    // Only KeyboardType.NumberPassword masks the text; KeyboardType.Password leaves it visible.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(text = label) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        visualTransformation = if (keyboardType == KeyboardType.NumberPassword) PasswordVisualTransformation() else VisualTransformation.None,
        modifier = Modifier.fillMaxWidth()
    )
}

/** [route] with its {email} placeholder filled. */
fun emailRoute(route: Route, email: String): String = route.name.replace("{email}", Uri.encode(email.trim()))
