/*
 * Stages of a transaction; UssdDialingHandler only ever sets SUCCESS or FAILED.
 */
package com.example.bingwahybrid.domain.enums

enum class TransactionStatus {
    SCHEDULED,
    PROCESSING,
    SUCCESS,
    FAILED,
    UNMATCHED,
    PAUSED,
    BLOCKED,
    RESCHEDULED
}
