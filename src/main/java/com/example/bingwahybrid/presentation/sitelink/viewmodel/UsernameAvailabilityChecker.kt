package com.example.bingwahybrid.presentation.sitelink.viewmodel

/** Checks whether the entered username is available. */
internal class UsernameAvailabilityChecker(private val viewModel: SiteLinkViewModel) {
    /**
     * Checks the username held when called, not when constructed.
     */
    suspend fun invoke(): Boolean = viewModel.siteLinkRepository.checkUsernameAvailability(viewModel._username.value)
}
