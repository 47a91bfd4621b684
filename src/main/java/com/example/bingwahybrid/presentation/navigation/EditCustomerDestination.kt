/*
 * Shows the customer editing screen, taking the customer's phone from the route and the
 * NavHostController from construction.
 */
package com.example.bingwahybrid.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.example.bingwahybrid.presentation.ui.screens.EditCustomerScreen

/**
 * Edit Customer screen
 */
internal class EditCustomerDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Screen is shown only when a customer phone was passed
        val phone = entry.arguments?.getString("customerPhone") ?: return
        // The phone string is passed on as given, without trimming or checking its format.
        EditCustomerScreen(
            navController = navController,
            customerPhone = phone
        )
    }
}
