/*
 * Shows the screen for editing an auto-reply message, taking the message id from the route and the
 * NavHostController from construction.
 */
package com.example.bingwahybrid.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.example.bingwahybrid.presentation.ui.screens.EditAutoReplyMessageScreen

/**
 * Edit Auto Reply Message screen
 */
internal class EditAutoReplyMessageDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The "id" argument arrives as a string, and a missing or non-numeric value such as "abc"
        // becomes -1L, so the screen is still shown and receives -1.
        val id = entry.arguments?.getString("id")?.toLongOrNull() ?: -1L
        EditAutoReplyMessageScreen(
            navController = navController,
            autoReplyId = id
        )
    }
}
