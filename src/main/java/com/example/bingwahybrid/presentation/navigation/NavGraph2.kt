package com.example.bingwahybrid.presentation.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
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
        composable(Route.Register.name) { entry -> NavGraph2_3(navController)(this, entry) }
        composable(Route.OtpVerification.name) { entry -> NavGraph2Lambda4(navController)(this, entry) }
        composable(Route.PinSetup.name) { entry -> NavGraph2Lambda6(navController)(this, entry) }
        composable(Route.ResetPassword.name) { entry -> NavGraph2_27(navController)(this, entry) }
        composable(Route.EditProfile.name) { entry -> NavGraph2_16(this, entry, navController) }

        // Home, settings and connect
        composable(Route.Home.name) { entry -> NavGraphComposable8(navController)(this, entry) }
        composable(Route.Settings.name) { entry -> NavGraph2_13(this, entry, navController) }
        composable(Route.AccessibilityInfo.name) { entry -> NavGraph2Lambda34(navController)(this, entry) }
        composable(Route.CheckForUpdates.name) { entry -> NavGraph2Lambda33(navController)(this, entry) }
        composable(Route.HybridConnect.name) { entry -> NavGraph2Lambda30(navController)(this, entry) }

        // Offers
        composable(Route.Offers.name) { entry -> NavGraphComposable9(navController)(this, entry) }
        composable(
            Route.AddOrEditOffer.name,
            arguments = listOf(navArgument("offerId") { type = NavType.StringType; nullable = true; defaultValue = null })
        ) { entry -> NavGraph2_10(this, entry, navController) }
        composable(Route.OfferSettings.name) { entry -> NavGraph2_11(this, entry, navController) }

        // Transactions
        composable(Route.Transactions.name) { entry -> NavGraph2_22(navController)(this, entry) }
        composable(Route.TransactionDetails.name) { entry -> NavGraph2_14(this, entry, navController) }
        composable(Route.RescheduleTransaction.name) { entry -> NavGraph2_24(navController)(this, entry) }
        composable(Route.QuickDial.name) { entry -> NavGraph2_19(this, entry, navController) }
        composable(Route.AutoRenew.name) { entry -> NavGraph2Lambda31(navController)(this, entry) }
        composable(Route.AddAutoRenew.name) { entry -> NavGraph2Lambda32(navController)(this, entry) }

        // Customers and replies
        composable(Route.MyCustomers.name) { entry -> NavGraph2_18(this, entry, navController) }
        composable(Route.EditCustomer.name) { entry -> NavGraph2_25(navController)(this, entry) }
        composable(Route.BlackList.name) { entry -> NavGraph2Lambda35(navController)(this, entry) }
        composable(Route.AuthorizedSenders.name) { entry -> NavGraph2Lambda36(navController)(this, entry) }
        composable(Route.AutoReply.name) { entry -> NavGraph2_23(navController)(this, entry) }
        composable(Route.EditAutoReplyMessage.name) { entry -> NavGraph2_26(navController)(this, entry) }

        // Subscriptions
        composable(Route.MySubscription.name) { entry -> NavGraph2_15(this, entry, navController) }
        composable(Route.PayWithAirtime.name) { entry -> NavGraph2_21(navController)(this, entry) }
        composable(Route.RedeemCoupon.name) { entry -> NavGraph2Lambda37(navController)(this, entry) }

        // SiteLink
        composable(Route.SiteLink.name) { entry -> NavGraph2_17(this, entry, navController) }
        composable(Route.CreateSiteLink.name) { entry -> NavGraph2_28(navController)(this, entry) }
        composable(Route.EditSiteLink.name) { entry -> NavGraph2_29(navController)(this, entry) }
        composable(Route.AddSiteLinkOffer.name) { entry -> NavGraph2_12(this, entry, navController) }
    }
}
