/*
 * Reports whether the app already holds both dialing permissions, checked on the application
 * context; it never requests them, and one missing permission makes the answer false.
 */
package com.example.bingwahybrid.domain.usecase

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class PermissionHandlerUseCase @Inject constructor(
    @ApplicationContext private val context: Context
) {
    /** Dialing USSD needs CALL_PHONE and READ_PHONE_STATE. */
    fun hasDialPermissions(): Boolean = listOf(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE)
        .all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
}
