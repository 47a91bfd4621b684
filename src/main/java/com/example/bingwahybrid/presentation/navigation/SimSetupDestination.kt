/*
 * Shows the SIM setup screen and gives it the action that runs once the SIM choice is saved.
 */
package com.example.bingwahybrid.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.example.bingwahybrid.presentation.ui.screens.SimSetup

internal class SimSetupDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // A new SimSetupContinueAction is made on each recomposition; it goes to Login and pops
        // SimSetup, so Back does not return here.
        SimSetup(SimSetupContinueAction(navController))
    }
}
