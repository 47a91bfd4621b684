package com.example.bingwahybrid.presentation.navigation

import androidx.navigation.NavHostController
import com.example.bingwahybrid.presentation.viewmodel.SettingsViewModel

/** Onboarding's "get started": home for a logged-in agent, else the SIM setup that a new agent starts with. */
internal class OnBoardingNavigateToMain(
    private val settingsViewModel: SettingsViewModel,
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        val next = if (settingsViewModel.isLoggedIn()) Route.Home else Route.SimSetup
        navController.navigate(next.name) { popUpTo(Route.OnBoarding.name) { inclusive = true } }
    }
}
