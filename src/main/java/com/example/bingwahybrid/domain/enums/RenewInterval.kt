/*
 * The unit of an interval: a minute, an hour or a day.
 */
package com.example.bingwahybrid.domain.enums

enum class RenewInterval {
    MINUTE,
    HOUR,
    DAY
}
