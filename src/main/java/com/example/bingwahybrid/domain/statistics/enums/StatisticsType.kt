/*
 * Names two kinds of statistic: airtime used and airtime balance.
 */
package com.example.bingwahybrid.domain.statistics.enums

enum class StatisticsType {
    AIRTIME_USED, AIRTIME_BALANCE
}
