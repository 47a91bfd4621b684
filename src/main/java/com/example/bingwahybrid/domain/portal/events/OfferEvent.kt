/*
 * Base type for offer socket events, each carrying its event name.
 */
package com.example.bingwahybrid.domain.portal.events

sealed class OfferEvent(val eventName: String)
