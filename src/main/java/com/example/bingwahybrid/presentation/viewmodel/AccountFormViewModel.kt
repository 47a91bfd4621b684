package com.example.bingwahybrid.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.bingwahybrid.domain.enums.LoadingState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** What the account forms share: the running call, the message the user sees, and whether the form is done. */
abstract class AccountFormViewModel : ViewModel() {

    private val _loadingState = MutableStateFlow(LoadingState.Idle)
    val loadingState: StateFlow<LoadingState> = _loadingState.asStateFlow()

    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    private val _done = MutableStateFlow(false)
    val done: StateFlow<Boolean> = _done.asStateFlow()

    /**
     * Refuses the form while any of [fields] is blank, before any call; else runs [call], then marks
     * the form done (when [marksDone]) or shows the call's error, such as the server's message.
     */
    protected fun submit(vararg fields: String, marksDone: Boolean = true, call: suspend () -> Unit) {
        if (fields.any { it.isBlank() }) {
            _errorMessage.value = "Fill in every field"
            return
        }
        viewModelScope.launch {
            _loadingState.value = LoadingState.Loading
            _errorMessage.value = null
            try {
                call()
                if (marksDone) _done.value = true
            } catch (e: Exception) {
                _errorMessage.value = e.message ?: "Something went wrong"
            } finally {
                _loadingState.value = LoadingState.Idle
            }
        }
    }
}
