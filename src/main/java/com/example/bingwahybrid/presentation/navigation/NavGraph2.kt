package com.example.bingwahybrid.presentation.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.example.bingwahybrid.presentation.viewmodel.SettingsViewModel
import kotlinx.coroutines.delay

/** How long the splash stays before the start screen is chosen. */
private const val SPLASH_MILLIS = 1500L

/**
 * The app's one NavHost: joins the destination pieces (NavGraphLambda1, NavGraph2_*, NavGraph2Lambda*,
 * NavGraphComposable*) to their [Route]s. The splash leads to home when an agent is logged in, else to
 * onboarding.
 */
@Composable
fun NavGraph2(
    navController: NavHostController = rememberNavController(),
    settingsViewModel: SettingsViewModel = hiltViewModel()
) {
    NavHost(navController = navController, startDestination = Route.Splash.name) {
        composable(Route.Splash.name) { entry ->
            NavGraphLambda1(this, entry)
            LaunchedEffect(Unit) {
                delay(SPLASH_MILLIS)
                val next = if (settingsViewModel.isLoggedIn()) Route.Home else Route.OnBoarding
                navController.navigate(next.name) { popUpTo(Route.Splash.name) { inclusive = true } }
            }
        }
        composable(Route.OnBoarding.name) { entry -> NavGraph2_2(this, entry, navController, settingsViewModel) }
        composable(Route.SimSetup.name) { entry -> NavGraph2Lambda7(navController)(this, entry) }

        // Account
        composable(Route.Login.name) { entry -> NavGraph2_20(navController)(this, entry) }
        composable(Route.PinLogin.name) { entry -> NavGraph2Lambda5(navController)(this, entry) }

        // Home, settings and connect
        composable(Route.Home.name) { entry -> NavGraphComposable8(navController)(this, entry) }

        // Offers

        // Transactions
        composable(Route.Transactions.name) { entry -> NavGraph2_22(navController)(this, entry) }
        composable(Route.TransactionDetails.name) { entry -> NavGraph2_14(this, entry, navController) }
        composable(Route.RescheduleTransaction.name) { entry -> NavGraph2_24(navController)(this, entry) }
        composable(Route.QuickDial.name) { entry -> NavGraph2_19(this, entry, navController) }
        composable(Route.AutoRenew.name) { entry -> NavGraph2Lambda31(navController)(this, entry) }
        composable(Route.AddAutoRenew.name) { entry -> NavGraph2Lambda32(navController)(this, entry) }

        // Customers and replies

        // Subscriptions

        // SiteLink
    }
}
