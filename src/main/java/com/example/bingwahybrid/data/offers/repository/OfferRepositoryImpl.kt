/*
 * Implements the offer repository over a local DAO and a remote API. Local reads and writes turn
 * entities into domain offers and back. Only getMyOnlineOffers calls the network. getOffers
 * returns one Flow built at construction.
 */
package com.example.bingwahybrid.data.offers.repository

import com.example.bingwahybrid.data.mappers.toApiError
import com.example.bingwahybrid.data.mappers.toDomain
import com.example.bingwahybrid.data.mappers.toEntity
import com.example.bingwahybrid.data.offers.dao.OfferDao
import com.example.bingwahybrid.data.remote.api.ApiService
import com.example.bingwahybrid.domain.offers.enums.OfferType
import com.example.bingwahybrid.domain.offers.model.Offer
import com.example.bingwahybrid.domain.offers.repository.OfferRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.UUID
import javax.inject.Inject

private const val TAG = "OfferRepositoryImpl"

class OfferRepositoryImpl @Inject constructor(
    private val offerDao: OfferDao,
    private val apiService: ApiService
) : OfferRepository {

    /**
     * Each emission from the DAO flow is mapped in full to domain offers.
     */
    private val offers: Flow<List<Offer>> =
        offerDao.getOffersFlow().map { entities ->
            entities.map { it.toDomain() }
        }

    override fun getOffers(): Flow<List<Offer>> = offers

    override suspend fun addOffer(offer: Offer) {
        offerDao.insert(offer.toEntity())
    }

    override suspend fun getOfferByPrice(price: Int): Offer? {
        return offerDao.getOfferByPrice(price)?.toDomain()
    }

    override suspend fun getOfferById(id: UUID): Offer? {
        return offerDao.getOfferById(id)?.toDomain()
    }

    override suspend fun getAllOffers(): List<Offer> {
        return offerDao.getAllOffers().map { it.toDomain() }
    }

    override suspend fun getMyOnlineOffers(): List<Offer> {
        // Any Exception is caught and turned into an empty list, including the one thrown for a
        // non-success response. Callers cannot tell a failure from having no offers.
        return try {
            val response = apiService.getMyOffers()
            if (response.isSuccessful) {
                // A successful response with a null body or null data also gives an empty list.
                response.body()?.data?.map { it.toDomain() } ?: emptyList()
            } else {
                val error = response.errorBody().toApiError()
                throw Exception(error?.message ?: "Error fetching offers")
            }
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Deletes by id only, the same as deleteOfferById.
     */
    override suspend fun deleteOffer(offer: Offer) {
        offerDao.deleteOfferById(offer.id)
    }

    override suspend fun updateOffer(updatedOffer: Offer): Offer {
        offerDao.update( updatedOffer.toEntity())
        // Reads the row back so the caller gets what is stored. If the lookup finds nothing, the
        // passed offer is returned unchanged.
        return getOfferById(updatedOffer.id) ?: updatedOffer
    }

    /**
     * Builds a new offer with a random id and does not save it. The amount becomes its price,
     * while the USSD template keeps the literal AMT text.
     */
    override fun createSubscriptionOffer(amount: Int): Offer {
        return Offer(
            id = UUID.randomUUID(),
            name = "Subscription",
            ussdCode = "*140*AMT*BH#",
            price = amount,
            type = OfferType.VOICE
        )
    }

    override suspend fun deleteOfferById(offerId: UUID) {
        offerDao.deleteOfferById(offerId)
    }
}
