/*
 * Edits the logged-in agent's name and phone through submit in AccountFormViewModel, which refuses
 * blank fields and handles the loading state, errors and the done flag. The agent is read once
 * when the view model is built, and saving sends a copy of that agent with the three fields
 * replaced.
 */
package com.example.bingwahybrid.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.example.bingwahybrid.domain.model.Agent
import com.example.bingwahybrid.domain.repository.AuthRepository
import com.example.bingwahybrid.domain.usecase.UpdateAgentUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** The logged-in agent's name and phone, saved on the server and then on the phone. */
@HiltViewModel
class EditProfileViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val updateAgentUseCase: UpdateAgentUseCase
) : AccountFormViewModel() {

    private val _agent = MutableStateFlow<Agent?>(null)
    val agent: StateFlow<Agent?> = _agent.asStateFlow()

    init {
        // The agent is read once here; a save before this finishes fails inside submit with the
        // logged-in message.
        viewModelScope.launch { _agent.value = authRepository.getLoggedInAgent() }
    }

    fun save(firstName: String, lastName: String, phone: String) = submit(firstName, lastName, phone) {
        // checkNotNull throws an IllegalStateException with this text, which submit shows as the
        // error.
        val agent = checkNotNull(agent.value) { "You need to be logged in" }
        // submit's blank check already refused whitespace-only fields, so trimming here only
        // strips surrounding spaces before saving.
        updateAgentUseCase(agent.copy(firstName = firstName.trim(), lastName = lastName.trim(), phone = phone.trim()))
    }
}
