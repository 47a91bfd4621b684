/*
 * Socket event names for app-state messages; Sync is "app_state.sync.ack".
 */
package com.example.bingwahybrid.domain.portal.events

sealed class AppEvent(val eventName: String) {
    data object Sync : AppEvent("app_state.sync.ack")
}
