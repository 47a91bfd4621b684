/*
 * Classifies USSD reply text by phrase matching that ignores case. Each check is true when any one
 * of its phrases appears. One reply can match several checks, so the caller's order of checks
 * decides.
 */
package com.example.bingwahybrid.domain.utils

/** Classifies the network's USSD reply; a null reply matches none of them. */
private fun String?.has(vararg parts: String): Boolean =
    this != null && parts.any { contains(it, ignoreCase = true) }

fun isAlreadyRecommendedResponse(response: String?): Boolean =
    response.has("already recommended", "already purchased", "already been recommended")

fun isConnectionProblemResponse(response: String?): Boolean =
    response.has("connection problem", "invalid MMI code")

fun isServiceUnavailableResponse(response: String?): Boolean =
    response.has("service unavailable", "service is currently unavailable", "service is not available")

fun isTryAgainLaterResponse(response: String?): Boolean =
    response.has("try again later")

/**
 * Matches "SQL" anywhere, so any reply holding those three letters in any case counts.
 */
fun isSQLResponseError(response: String?): Boolean =
    response.has("SQL")

fun isOkoaJahaziFailureResponse(response: String?): Boolean =
    response.has("Okoa Jahazi")
