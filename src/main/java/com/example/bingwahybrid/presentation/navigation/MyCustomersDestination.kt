/*
 * Maps the customers route to MyCustomersScreen, passing the host's controller and ignoring the
 * animation scope and the back stack entry.
 */
package com.example.bingwahybrid.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.bingwahybrid.presentation.ui.screens.MyCustomersScreen

/**
 * No arguments are read from entry; MyCustomersScreen gets navController alone.
 */
@Composable
internal fun MyCustomersDestination(
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
    navController: NavHostController
) {
    // The screen navigates on the same back stack as the graph.
    MyCustomersScreen(navController = navController)
}
