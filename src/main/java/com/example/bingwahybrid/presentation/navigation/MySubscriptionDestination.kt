/*
 * Shows the subscription screen for its route and passes on the controller the caller supplies.
 */
package com.example.bingwahybrid.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.bingwahybrid.presentation.ui.screens.MySubscriptionScreen

/**
 * A plain function rather than a class, so the controller is supplied on each call.
 */
@Composable
internal fun MySubscriptionDestination(
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
    navController: NavHostController
) {
    MySubscriptionScreen(navController = navController)
}
