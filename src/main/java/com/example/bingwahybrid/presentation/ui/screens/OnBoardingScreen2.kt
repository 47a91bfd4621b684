package com.example.bingwahybrid.presentation.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Each pair is a title and a body. Adding a pair adds a page with no other change, since the
 * button logic uses lastIndex.
 */
private val pages = listOf(
    "Sell bundles automatically" to "A customer's M-PESA payment is matched to your offer and the bundle is dialed for them.",
    "Stay in control" to "Follow every transaction, retry or reschedule it, and reply to customers by SMS.",
    "Connect your portal" to "Link the app to your portal and SiteLink to sell from anywhere."
)

/** Three pages about the app; the last one offers to get started or to log in. */
@Composable
fun OnBoardingScreen2(navigateToLogin: () -> Unit, navigateToMain: () -> Unit) {
    // The index starts at 0 and, being saveable, survives rotation.
    var page by rememberSaveable { mutableIntStateOf(0) }
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The index stays within 0..lastIndex because it only increases while below lastIndex.
        // With three pages, Next shows on pages 0 and 1 and "Get started" on page 2.
        Text(text = pages[page].first, style = MaterialTheme.typography.headlineSmall, textAlign = TextAlign.Center)
        Spacer(modifier = Modifier.height(12.dp))
        Text(text = pages[page].second, style = MaterialTheme.typography.bodyLarge, textAlign = TextAlign.Center)
        Spacer(modifier = Modifier.height(32.dp))
        if (page < pages.lastIndex) {
            Button(onClick = { page++ }, modifier = Modifier.fillMaxWidth()) { Text("Next") }
        } else {
            Button(onClick = navigateToMain, modifier = Modifier.fillMaxWidth()) { Text("Get started") }
        }
        // This button appears on every page, not only the last.
        OutlinedButton(onClick = navigateToLogin, modifier = Modifier.fillMaxWidth()) { Text("I have an account") }
    }
}
