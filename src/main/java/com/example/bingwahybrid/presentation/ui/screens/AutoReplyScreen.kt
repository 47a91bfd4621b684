/*
 * Lists the auto replies, which the view model loads once on entry, and opens the editor for a
 * tapped reply by building its route from the reply id.
 */
package com.example.bingwahybrid.presentation.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.example.bingwahybrid.presentation.navigation.Route
import com.example.bingwahybrid.presentation.theme.spacing
import com.example.bingwahybrid.presentation.ui.components.BackTopAppBar
import com.example.bingwahybrid.presentation.viewmodel.AutoReplyViewModel

/** The SMS replies sent to customers, one per reply type; tapping one edits its message. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AutoReplyScreen(
    navController: NavHostController,
    viewModel: AutoReplyViewModel = hiltViewModel()
) {
    val replies by viewModel.replies.collectAsState()
    // The effect is keyed on Unit, so it runs when the screen enters composition and not on each
    // recomposition.
    LaunchedEffect(Unit) { viewModel.loadReplies() }

    Column(modifier = Modifier.fillMaxSize()) {
        BackTopAppBar(title = "Auto replies", navController = navController)
        LazyColumn(modifier = Modifier.weight(1f)) {
            // Keying by id keeps each row's state with its reply if the order of the list changes.
            // clickable is applied before padding, so the whole padded row responds to taps.
            items(replies, key = { it.id }) { reply ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // The "{id}" placeholder in the route name is replaced by the reply
                            // id, so reply 7 navigates to that name with 7 in place of {id}.
                            navController.navigate(Route.EditAutoReplyMessage.name.replace("{id}", reply.id.toString()))
                        }
                        .padding(MaterialTheme.spacing.medium)
                ) {
                    Text(text = reply.title, style = MaterialTheme.typography.titleMedium)
                    Text(text = reply.body, style = MaterialTheme.typography.bodyMedium)
                }
                HorizontalDivider()
            }
        }
    }
}
