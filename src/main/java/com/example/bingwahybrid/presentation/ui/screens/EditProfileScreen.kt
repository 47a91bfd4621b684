/*
 * Lets the logged-in agent edit first name, last name and phone. The three fields start from the
 * agent flow and hold their edits locally until Save passes all three together to save. The
 * loadingState flow drives the form's loading display and disables Save while it is Loading. When
 * the done flow becomes true, the screen pops back.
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
import com.example.bingwahybrid.presentation.ui.components.AccountField
import com.example.bingwahybrid.presentation.ui.components.AccountForm
import com.example.bingwahybrid.presentation.viewmodel.EditProfileViewModel

/** The logged-in agent's name and phone; saving goes back. */
@Composable
fun EditProfileScreen(
    navController: NavHostController,
    viewModel: EditProfileViewModel = hiltViewModel()
) {
    val agent by viewModel.agent.collectAsState()
    // Because rememberSaveable is keyed on agent, each new agent value resets the field to that
    // agent's name and discards local edits. While agent is null the field starts empty, and edits
    // survive configuration changes as long as agent stays the same.
    var firstName by rememberSaveable(agent) { mutableStateOf(agent?.firstName.orEmpty()) }
    var lastName by rememberSaveable(agent) { mutableStateOf(agent?.lastName.orEmpty()) }
    var phone by rememberSaveable(agent) { mutableStateOf(agent?.phone.orEmpty()) }
    val loadingState by viewModel.loadingState.collectAsState()
    val error by viewModel.errorMessage.collectAsState()
    val done by viewModel.done.collectAsState()
    // This is keyed on done, so it pops the screen only once done switches to true, not while it
    // is still false.
    LaunchedEffect(done) {
        if (done) navController.popBackStack()
    }
    AccountForm(
        title = "Edit profile",
        onBack = { navController.popBackStack() },
        loading = loadingState == LoadingState.Loading,
        error = error
    ) {
        // The email is shown read-only, and it is an empty string while agent is null.
        Text(text = agent?.email.orEmpty())
        AccountField(label = "First name", value = firstName, onValueChange = { firstName = it })
        AccountField(label = "Last name", value = lastName, onValueChange = { lastName = it })
        AccountField(label = "Phone", value = phone, onValueChange = { phone = it }, keyboardType = KeyboardType.Phone)
        // Save cannot be tapped again while loadingState is Loading, and it always sends the three
        // current local values together.
        Button(
            onClick = { viewModel.save(firstName, lastName, phone) },
            enabled = loadingState != LoadingState.Loading,
            modifier = Modifier.fillMaxWidth()
        ) { Text("Save") }
    }
}
