/*
 * Reports whether the app's accessibility service is on and opens the system accessibility
 * settings so the user can change it. The flag is read once when the view model is built and
 * changes only when refresh reads it again.
 */
package com.example.bingwahybrid.presentation.viewmodel

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.lifecycle.ViewModel
import com.example.bingwahybrid.domain.repository.AccessibilityRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class AccessibilityInfoViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val accessibilityRepository: AccessibilityRepository
) : ViewModel() {

    /**
     * Read from the repository during construction, so the first value the screen collects is
     * already current.
     */
    private val _serviceEnabled = MutableStateFlow(accessibilityRepository.isAccessibilityServiceEnabled())
    val serviceEnabled: StateFlow<Boolean> = _serviceEnabled.asStateFlow()

    /** Read again when the screen comes back from the system settings. */
    fun refresh() {
        _serviceEnabled.value = accessibilityRepository.isAccessibilityServiceEnabled()
    }

    fun openAccessibilitySettings() {
        // An application context is not an activity, so startActivity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
