/*
 * Holds the navigation controller given at construction and, whenever a route invokes it with its
 * scope and back-stack entry, composes AutoReplyScreen around that controller.
 */
package com.example.bingwahybrid.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.example.bingwahybrid.presentation.ui.screens.AutoReplyScreen

/**
 * Auto Reply screen.
 */
internal class AutoReplyDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        AutoReplyScreen(
            navController = navController
        )
    }
}
