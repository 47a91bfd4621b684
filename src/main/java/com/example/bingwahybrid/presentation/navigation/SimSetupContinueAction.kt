package com.example.bingwahybrid.presentation.navigation

import androidx.navigation.NavHostController

/** SimSetup's action once the SIM choice is saved: on to login, where a new agent can also register. */
internal class SimSetupContinueAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(Route.Login.name) { popUpTo(Route.SimSetup.name) { inclusive = true } }
    }
}
