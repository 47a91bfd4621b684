/*
 * Draws AuthorizedSendersScreen for its route, passing the navigation controller this destination
 * captured when constructed; one instance can be reused for every visit to the route.
 */
package com.example.bingwahybrid.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.example.bingwahybrid.presentation.ui.screens.AuthorizedSendersScreen

internal class AuthorizedSendersDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        AuthorizedSendersScreen(navController = navController)
    }
}
