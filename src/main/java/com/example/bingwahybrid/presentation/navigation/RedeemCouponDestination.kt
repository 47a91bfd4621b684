/*
 * Shows the screen for redeeming a coupon and passes it the NavHostController held since
 * construction.
 */
package com.example.bingwahybrid.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.example.bingwahybrid.presentation.subscriptions.RedeemCouponScreen

internal class RedeemCouponDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // No coupon code is read from the route, so the screen gets only the controller.
        RedeemCouponScreen(navController = navController)
    }
}
