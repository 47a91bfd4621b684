/*
 * Shows the offers list for its route and passes it the NavHostController held since construction.
 */
package com.example.bingwahybrid.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.example.bingwahybrid.presentation.offers.screens.OffersScreen

class OffersDestination(
    private val navController: NavHostController,
)
{

    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    )
    {

        // Modifier comes first and the controller second here, the reverse of the order
        // HomeDestination uses for HomeScreen.
        OffersScreen(Modifier, navController)

    }
}
