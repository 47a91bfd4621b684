/*
 * Adds minutes to now in milliseconds; 5 adds 300000.
 */
package com.example.bingwahybrid.domain.utils

fun getTimeAfterMinutes(minutes: Int): Long = System.currentTimeMillis() + minutes * 60_000L
