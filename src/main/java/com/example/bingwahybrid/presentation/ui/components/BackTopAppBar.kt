/*
 * Draws a Material 3 top bar with the given title and a back arrow. Tapping the arrow pops the
 * back stack of the controller it is given, so each screen that uses the bar returns to the
 * destination that opened it.
 */
package com.example.bingwahybrid.presentation.ui.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.navigation.NavHostController
import com.example.bingwahybrid.R

/** The screens' top bar: the title and a "Back" button that pops the back stack. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BackTopAppBar(title: String, navController: NavHostController) {
    TopAppBar(title = { Text(text = title) }, navigationIcon = {
        IconButton(onClick = { navController.popBackStack() }) {
            // The content description gives screen readers a label for this button, which shows
            // only an icon.
            Icon(painter = painterResource(id = R.drawable.arrow_back), contentDescription = "Back")
        }
    })
}
