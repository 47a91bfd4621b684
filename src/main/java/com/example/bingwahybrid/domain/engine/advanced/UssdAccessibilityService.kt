/*
 * Watches window-state changes from the phone and dialer apps and gathers all the visible text in
 * the new window. When that text mentions M-PESA, it is passed to the injected steps repository
 * and session manager, and then Back is pressed to close the dialog. The static isRunning flag
 * lets other code see whether the service is connected.
 */
package com.example.bingwahybrid.domain.engine.advanced

import com.example.bingwahybrid.domain.repository.AccessibilityRepository
import com.example.bingwahybrid.domain.repository.SettingsRepository
import com.example.bingwahybrid.domain.repository.UssdSessionManager
import com.example.bingwahybrid.domain.repository.UssdStepsRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import android.accessibilityservice.AccessibilityService
import android.util.Log
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo

private const val TAG = "UssdAccessibilityService"
@AndroidEntryPoint(AccessibilityService::class)
class UssdAccessibilityService : Hilt_UssdAccessibilityService() {

    @Inject
    lateinit var ussdStepsRepository: UssdStepsRepository

    @Inject
    lateinit var sessionManager: UssdSessionManager

    @Inject
    lateinit var accessibilityRepository: AccessibilityRepository

    @Inject
    lateinit var settingsRepository: SettingsRepository

    /**
     * Shared by the whole class, not held per instance. It is true from onServiceConnected until
     * onDestroy.
     */
    companion object {
        /** Exposed so other components can check if the bot is alive. */
        var isRunning = false
    }

    override fun onServiceConnected() {
        super.onServiceConnected()
        isRunning = true
        Log.d(TAG, "USSD Accessibility Service Connected")
        // Only TYPE_WINDOW_STATE_CHANGED events are used to know when to read text
    }

    override fun onDestroy() {
        super.onDestroy()
        isRunning = false
        Log.d(TAG, "USSD Accessibility Service Destroyed")
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
        // Null events and every event type other than a window-state change are dropped, so text
        // is read only when a new window or dialog appears.
        if (event == null || event.eventType != AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) return

        val packageName = event.packageName?.toString() ?: return
        
        // Typical USSD dialog packages (varies by manufacturer)
        if (packageName.contains("com.android.phone") || packageName.contains("com.google.android.dialer")) {
            
            val rootNode = rootInActiveWindow ?: return
            
            // Scan the visible text for an M-PESA response
            val ussdText = extractTextFromNodes(rootNode)
            
            // Matching ignores case, so "m-pesa" or "M-Pesa" anywhere in the joined text also
            // triggers handling.
            if (ussdText.isNotEmpty() && ussdText.contains("M-PESA", ignoreCase = true)) {
                Log.d(TAG, "Detected M-PESA USSD response: $ussdText")
                // Both repository calls finish before Back is sent, so they see the text before
                // the dialog is dismissed.
                processUssdResponse(ussdText)
                
                // Dismiss the dialog automatically
                performGlobalAction(GLOBAL_ACTION_BACK)
            }
        }
    }

    override fun onInterrupt() {
        Log.w(TAG, "USSD Accessibility Service Interrupted")
    }

    /**
     * Walks the tree depth first and joins text with no separator. A visible node with children
     * adds its own text only if its class is exactly TextView, and a visible leaf adds any text it
     * has. An invisible node adds nothing, and its subtree is skipped. For example, a visible
     * layout holding the leaves "Balance" and "M-PESA" returns "BalanceM-PESA".
     */
    private fun extractTextFromNodes(node: AccessibilityNodeInfo): String {
        var text = ""
        if (node.childCount > 0 && node.isVisibleToUser) {
            if (node.className == "android.widget.TextView" && node.text != null) {
                text += node.text.toString()
            }
            for (i in 0 until node.childCount) {
                // A child that went away during the scan comes back null and adds nothing.
                node.getChild(i)?.let { text += extractTextFromNodes(it) }
            }
        } else if (node.text != null && node.isVisibleToUser) {
             text += node.text.toString()
        }
        return text
    }

    private fun processUssdResponse(responseText: String) {
        // The steps repository is called before the session manager, and both get the same raw
        // text.
        ussdStepsRepository.addStep(responseText)
        sessionManager.onUssdResponse(responseText)
    }
}
