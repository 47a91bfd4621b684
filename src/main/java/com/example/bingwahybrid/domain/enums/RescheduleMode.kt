/*
 * How a later dial is kept; RescheduleInfo defaults to RESCHEDULE.
 */
package com.example.bingwahybrid.domain.enums

enum class RescheduleMode {
    RESCHEDULE,
    AUTO_RENEW
}
