/*
 * Socket event names for KPI messages; Sync is "kpis.sync.ack".
 */
package com.example.bingwahybrid.domain.portal.events

sealed class KpiEvent(val eventName: String) {
    data object Sync : KpiEvent("kpis.sync.ack")
}
