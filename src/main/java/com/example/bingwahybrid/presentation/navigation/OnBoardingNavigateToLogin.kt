package com.example.bingwahybrid.presentation.navigation

import androidx.navigation.NavHostController

/** Onboarding's way to login; onboarding leaves the back stack. */
internal class OnBoardingNavigateToLogin(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(Route.Login.name) { popUpTo(Route.OnBoarding.name) { inclusive = true } }
    }
}
