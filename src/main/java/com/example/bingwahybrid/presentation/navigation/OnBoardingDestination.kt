/*
 * Renders onboarding with two callbacks built from small function classes. The login callback
 * opens login, and the get-started callback opens home or SIM setup depending on the shared login
 * state.
 */
package com.example.bingwahybrid.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.bingwahybrid.presentation.ui.screens.OnBoardingScreen2
import com.example.bingwahybrid.presentation.viewmodel.SettingsViewModel

/**
 * Unlike the other destinations, this one also takes settingsViewModel.
 */
@Composable
internal fun OnBoardingDestination(
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
    navController: NavHostController,
    settingsViewModel: SettingsViewModel
) {
    // New callback objects are made on each recomposition, and both remove onboarding from the
    // back stack when they navigate.
    OnBoardingScreen2(
        navigateToLogin = OnBoardingNavigateToLogin(navController),
        navigateToMain = OnBoardingNavigateToMain(settingsViewModel, navController)
    )
}
