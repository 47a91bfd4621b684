package com.example.bingwahybrid.domain.offers.usecase

/**
 * Private to this file, so the use case class cannot read it.
 */
private const val TAG = "AddSiteLinkOfferUseCase"
