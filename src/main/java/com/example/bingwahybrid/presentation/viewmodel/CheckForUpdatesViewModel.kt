/*
 * Runs an update check on demand and exposes its result, a busy flag and any error. check clears
 * the old message first, and the finally block resets checking whether the call returns or throws.
 * A failed check leaves the previous update value in place.
 */
package com.example.bingwahybrid.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.bingwahybrid.domain.model.AppUpdate
import com.example.bingwahybrid.domain.repository.AppUpdateRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class CheckForUpdatesViewModel @Inject constructor(
    private val appUpdateRepository: AppUpdateRepository
) : ViewModel() {

    private val _update = MutableStateFlow<AppUpdate?>(null)
    val update: StateFlow<AppUpdate?> = _update.asStateFlow()

    private val _checking = MutableStateFlow(false)
    val checking: StateFlow<Boolean> = _checking.asStateFlow()

    private val _message = MutableStateFlow<String?>(null)
    val message: StateFlow<String?> = _message.asStateFlow()

    fun check() {
        viewModelScope.launch {
            _checking.value = true
            _message.value = null
            try {
                // The result replaces whatever update was shown before.
                _update.value = appUpdateRepository.checkForUpdate()
            } catch (e: Exception) {
                _message.value = e.message
            } finally {
                _checking.value = false
            }
        }
    }
}
