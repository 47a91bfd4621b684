/*
 * Declares the composable for a site-link offer's details, which takes an optional Modifier.
 */
package com.example.bingwahybrid.presentation.sitelink.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun SiteLinkOfferDetails(modifier: Modifier = Modifier) {
}
