/*
 * Declares the offer store contract: an observable Flow of offers beside suspending one-shot
 * reads, lookups by UUID or price, and add, update and delete calls.
 */
package com.example.bingwahybrid.domain.offers.repository

import com.example.bingwahybrid.domain.offers.model.Offer
import kotlinx.coroutines.flow.Flow
import java.util.UUID

interface OfferRepository {
    fun getOffers(): Flow<List<Offer>>
    suspend fun getAllOffers(): List<Offer>
    suspend fun getMyOnlineOffers(): List<Offer>
    suspend fun addOffer(offer: Offer)
    suspend fun updateOffer(updatedOffer: Offer): Offer
    suspend fun getOfferById(id: UUID): Offer?
    suspend fun getOfferByPrice(price: Int): Offer?
    suspend fun deleteOfferById(offerId: UUID)
    suspend fun deleteOffer(offer: Offer)
    /**
     * Not suspend, so it can be called outside a coroutine.
     */
    fun createSubscriptionOffer(amount: Int): Offer
}
