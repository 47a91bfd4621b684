/*
 * Builds the app's navigation graph, in which each route is keyed by its Route's name and maps to
 * a destination that draws one screen. Class destinations are built with the controller and then
 * invoked with the content scope and entry. Function destinations take the scope, the entry and
 * the controller in a single call. One SettingsViewModel is shared by the splash decision and
 * onboarding, so both read the same login state.
 */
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
 * The app's one NavHost: joins the destination pieces (one per screen, named after its [Route], such as
 * SplashDestination) to their [Route]s. The splash leads to home when an agent is logged in, else to
 * onboarding.
 */
@Composable
fun NavGraph2(
    navController: NavHostController = rememberNavController(),
    settingsViewModel: SettingsViewModel = hiltViewModel()
) {
    // Splash is the start destination and is popped when it is left, so back never returns to it.
    NavHost(navController = navController, startDestination = Route.Splash.name) {
        composable(Route.Splash.name) { entry ->
            SplashDestination(this, entry)
            // Keyed on Unit, the timer starts once per splash entry, and recompositions during the
            // wait don't restart it.
            LaunchedEffect(Unit) {
                delay(SPLASH_MILLIS)
                // isLoggedIn is read after the delay, so the login state at that moment chooses
                // between home and onboarding.
                val next = if (settingsViewModel.isLoggedIn()) Route.Home else Route.OnBoarding
                // popUpTo with inclusive removes splash itself, so the chosen screen becomes the
                // bottom of the back stack.
                navController.navigate(next.name) { popUpTo(Route.Splash.name) { inclusive = true } }
            }
        }
        // Onboarding gets the same settingsViewModel, so its get-started action checks the same
        // login state as the splash.
        composable(Route.OnBoarding.name) { entry -> OnBoardingDestination(this, entry, navController, settingsViewModel) }
        // A class destination is constructed anew each time this lambda composes and is invoked at
        // once with this scope and the entry.
        composable(Route.SimSetup.name) { entry -> SimSetupDestination(navController)(this, entry) }

        // Account
        composable(Route.Login.name) { entry -> LoginDestination(navController)(this, entry) }
        composable(Route.PinLogin.name) { entry -> PinLoginDestination(navController)(this, entry) }
        composable(Route.Register.name) { entry -> RegisterDestination(navController)(this, entry) }
        composable(Route.OtpVerification.name) { entry -> OtpVerificationDestination(navController)(this, entry) }
        composable(Route.PinSetup.name) { entry -> PinSetupDestination(navController)(this, entry) }
        composable(Route.ResetPassword.name) { entry -> ResetPasswordDestination(navController)(this, entry) }
        // A function destination receives scope, entry and controller in one call, with no object
        // to build first.
        composable(Route.EditProfile.name) { entry -> EditProfileDestination(this, entry, navController) }

        // Home, settings and connect
        composable(Route.Home.name) { entry -> HomeDestination(navController)(this, entry) }
        composable(Route.Settings.name) { entry -> SettingsDestination(this, entry, navController) }
        composable(Route.AccessibilityInfo.name) { entry -> AccessibilityInfoDestination(navController)(this, entry) }
        composable(Route.CheckForUpdates.name) { entry -> CheckForUpdatesDestination(navController)(this, entry) }
        composable(Route.HybridConnect.name) { entry -> HybridConnectDestination(navController)(this, entry) }

        // Offers
        composable(Route.Offers.name) { entry -> OffersDestination(navController)(this, entry) }
        // offerId is a nullable string that defaults to null, so the entry may carry no id; the
        // destination then opens the screen in add mode, as it also does for an id that is not a
        // UUID.
        composable(
            Route.AddOrEditOffer.name,
            arguments = listOf(navArgument("offerId") { type = NavType.StringType; nullable = true; defaultValue = null })
        ) { entry -> AddOrEditOfferDestination(this, entry, navController) }
        // This destination draws nothing when its entry has no offerId.
        composable(Route.OfferSettings.name) { entry -> OfferSettingsDestination(this, entry, navController) }

        // Transactions
        composable(Route.Transactions.name) { entry -> TransactionsDestination(navController)(this, entry) }
        composable(Route.TransactionDetails.name) { entry -> TransactionDetailsDestination(this, entry, navController) }
        composable(Route.RescheduleTransaction.name) { entry -> RescheduleTransactionDestination(navController)(this, entry) }
        composable(Route.QuickDial.name) { entry -> QuickDialDestination(this, entry, navController) }
        composable(Route.AutoRenew.name) { entry -> AutoRenewDestination(navController)(this, entry) }
        composable(Route.AddAutoRenew.name) { entry -> AddAutoRenewDestination(navController)(this, entry) }

        // Customers and replies
        composable(Route.MyCustomers.name) { entry -> MyCustomersDestination(this, entry, navController) }
        // This destination draws nothing unless its entry carries a customerPhone.
        composable(Route.EditCustomer.name) { entry -> EditCustomerDestination(navController)(this, entry) }
        composable(Route.BlackList.name) { entry -> BlackListDestination(navController)(this, entry) }
        composable(Route.AuthorizedSenders.name) { entry -> AuthorizedSendersDestination(navController)(this, entry) }
        composable(Route.AutoReply.name) { entry -> AutoReplyDestination(navController)(this, entry) }
        // A missing or non-numeric id reaches the edit screen as -1.
        composable(Route.EditAutoReplyMessage.name) { entry -> EditAutoReplyMessageDestination(navController)(this, entry) }

        // Subscriptions
        composable(Route.MySubscription.name) { entry -> MySubscriptionDestination(this, entry, navController) }
        composable(Route.PayWithAirtime.name) { entry -> PayWithAirtimeDestination(navController)(this, entry) }
        composable(Route.RedeemCoupon.name) { entry -> RedeemCouponDestination(navController)(this, entry) }

        // SiteLink
        composable(Route.SiteLink.name) { entry -> SiteLinkDestination(this, entry, navController) }
        composable(Route.CreateSiteLink.name) { entry -> CreateSiteLinkDestination(navController)(this, entry) }
        composable(Route.EditSiteLink.name) { entry -> EditSiteLinkDestination(navController)(this, entry) }
        composable(Route.AddSiteLinkOffer.name) { entry -> AddSiteLinkOfferDestination(this, entry, navController) }
    }
}
