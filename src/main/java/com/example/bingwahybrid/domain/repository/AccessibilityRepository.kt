package com.example.bingwahybrid.domain.repository

interface AccessibilityRepository {
    /** Whether UssdAccessibilityService is switched on in the system settings (ADVANCED mode needs it). */
    fun isAccessibilityServiceEnabled(): Boolean
}
