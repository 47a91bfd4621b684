/*
 * Picks a light or dark Material 3 colour scheme, following the system setting unless darkTheme is
 * passed. It provides Spacing around MaterialTheme, so spacing reads inside content resolve from
 * it.
 */
package com.example.bingwahybrid.presentation.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color

private val LightColors = lightColorScheme(
    primary = Color(0xFF1B7F3B),
    onPrimary = Color.White,
    secondary = Color(0xFF3C6A4A),
    onSecondary = Color.White,
    error = Color(0xFFB3261E)
)

/**
 * The dark scheme sets no error colour, so the darkColorScheme default is used.
 */
private val DarkColors = darkColorScheme(
    primary = Color(0xFF7EDB97),
    onPrimary = Color(0xFF00391A),
    secondary = Color(0xFFA3D1AF),
    onSecondary = Color(0xFF0E3720)
)

/** The app's Material 3 theme; screens read their gaps from [spacing]. */
@Composable
fun BingwaHybridTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    // Provides a Spacing with its default values, which is the same as the composition local's
    // fallback.
    CompositionLocalProvider(LocalSpacing provides Spacing()) {
        MaterialTheme(colorScheme = if (darkTheme) DarkColors else LightColors, content = content)
    }
}
