/*
 * Wraps a Material 3 Scaffold with the back top bar and a remembered snackbar host, and shows each
 * one-shot message as a snackbar.
 */
package com.example.bingwahybrid.presentation.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController

/** A [Scaffold] under the [BackTopAppBar]; [message] shows as a snackbar, then [onMessageShown] is called. */
@Composable
fun BackScaffold(
    title: String,
    navController: NavHostController,
    message: String?,
    onMessageShown: () -> Unit,
    content: @Composable (PaddingValues) -> Unit
) {
    val snackbarHostState = remember { SnackbarHostState() }

    // showSnackbar suspends until the snackbar is dismissed or times out, and only then is
    // onMessageShown called. If the message changes first, the effect is cancelled and
    // onMessageShown is not called for the old message. The same text shows again only if message
    // passes through another value, such as null, in between.
    LaunchedEffect(message) {
        message?.let {
            snackbarHostState.showSnackbar(it)
            onMessageShown()
        }
    }

    Scaffold(
        topBar = {
            BackTopAppBar(title = title, navController = navController)
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        content = content
    )
}
