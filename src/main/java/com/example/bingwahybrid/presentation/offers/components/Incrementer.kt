package com.example.bingwahybrid.presentation.offers.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * Composable lambda drawing the add icon, tinted with the current theme's primary color.
 */
private val lambda1 = @Composable {
    Icon(
        imageVector = Icons.Default.Add,
        contentDescription = "Increment",
        tint = MaterialTheme.colorScheme.primary
    )
}
