/*
 * Loads the saved agent's email once at creation and sends it, with the chosen PIN, through
 * `submit` to `AuthRepository.setupPin`.
 */
package com.example.bingwahybrid.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.example.bingwahybrid.domain.repository.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** Sets the first PIN for the agent that registration kept on the phone. */
@HiltViewModel
class PinSetupViewModel @Inject constructor(
    private val authRepository: AuthRepository
) : AccountFormViewModel() {

    private val _email = MutableStateFlow("")
    val email: StateFlow<String> = _email.asStateFlow()

    /**
     * The email fills in asynchronously. Until it does, or when no agent is saved, it is an empty
     * string.
     */
    init {
        viewModelScope.launch { _email.value = authRepository.getLoggedInAgent()?.email.orEmpty() }
    }

    /**
     * Reads `email.value` at the moment of the call, so a call made before the init load finishes
     * passes an empty email.
     */
    fun setupPin(pin: String) = submit(email.value, pin) { authRepository.setupPin(email.value, pin) }
}
