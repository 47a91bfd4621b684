package com.example.bingwahybrid.presentation.offers.viewmodel

/**
 * File-private, so this tag is visible only within this file and cannot clash with same-named
 * constants elsewhere.
 */
private const val TAG = "OffersViewModel"
