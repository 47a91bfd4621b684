/*
 * Shows the profile editing screen for its route and passes on the controller the caller supplies.
 */
package com.example.bingwahybrid.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.bingwahybrid.presentation.ui.screens.EditProfileScreen

/**
 * Unlike the class-based destinations, this is a plain function, so the controller comes with each
 * call rather than at construction.
 */
@Composable
internal fun EditProfileDestination(
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
    navController: NavHostController
) {
    EditProfileScreen(
        navController = navController
    )
}
