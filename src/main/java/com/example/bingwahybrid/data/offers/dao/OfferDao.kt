/*
 * Offer rows: inserts, updates, deletion by id, and reads by id, by price or as a Flow.
 */
package com.example.bingwahybrid.data.offers.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.example.bingwahybrid.data.offers.entity.OfferEntity
import java.util.UUID
import kotlinx.coroutines.flow.Flow

@Dao
interface OfferDao {
    @Insert
    suspend fun insert(offer: OfferEntity)

    @Insert
    suspend fun insertAll(offers: List<OfferEntity>)

    /**
     * Returns the number of rows changed, which is 0 when no offer has that id.
     */
    @Update
    suspend fun update(offer: OfferEntity): Int

    /**
     * Transactions that reference this offer get their offerId set to NULL by the foreign key.
     */
    @Query("DELETE FROM offers WHERE id = :id")
    suspend fun deleteOfferById(id: UUID)

    @Query("SELECT * FROM offers")
    suspend fun getAllOffers(): List<OfferEntity>

    /**
     * Emits again whenever the offers table changes.
     */
    @Query("SELECT * FROM offers")
    fun getOffersFlow(): Flow<List<OfferEntity>>

    /**
     * If several offers share a price, one of them is returned in no defined order.
     */
    @Query("SELECT * FROM offers WHERE price = :price")
    suspend fun getOfferByPrice(price: Int): OfferEntity?

    @Query("SELECT * FROM offers WHERE id = :id")
    suspend fun getOfferById(id: UUID): OfferEntity?
}
