package com.example.bingwahybrid.data.local

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.bingwahybrid.data.local.database.AppDatabase
import com.example.bingwahybrid.data.mappers.toDomain
import com.example.bingwahybrid.data.mappers.toEntity
import com.example.bingwahybrid.domain.offers.enums.OfferTag
import com.example.bingwahybrid.domain.offers.enums.OfferType
import com.example.bingwahybrid.domain.offers.model.Offer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.util.UUID

/** OfferDao (the committed OfferDao_Impl) with the first-commit OfferMapper. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class OfferDaoTest {
    private lateinit var db: AppDatabase

    @Before
    fun setUp() {
        // Each test gets a fresh in-memory database. Main-thread queries are allowed because
        // runBlocking runs the DAO calls on the test thread.
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun tearDown() = db.close()

    @Test
    fun offerFoundByPriceAndUpdated() = runBlocking {
        val dao = db.offerDao()
        val small = Offer(UUID.randomUUID(), "1GB - 1Hr", "*180*5*2*BH*5*1#", 19, OfferType.DATA, OfferTag.OFFER_6)
        val big = Offer(UUID.randomUUID(), "6GB - 7 Days", "*180*5*2*BH*4*1#", 700, OfferType.DATA, OfferTag.OFFER_5)
        dao.insertAll(listOf(small.toEntity(), big.toEntity()))

        assertEquals(big, dao.getOfferByPrice(700)?.toDomain())
        // No stored row has price 55, so the lookup yields null instead of throwing.
        assertNull(dao.getOfferByPrice(55))

        val edited = big.copy(name = "7GB - 7 Days", isActive = false, numberOfRetries = 3)
        // update returns the number of rows it changed, which is one here because the id exists.
        assertEquals(1, dao.update(edited.toEntity()))
        assertEquals(edited, dao.getOfferById(big.id)?.toDomain())
        // An id with no stored row matches nothing, so update returns 0 and inserts nothing.
        assertEquals(0, dao.update(edited.copy(id = UUID.randomUUID()).toEntity()))
    }
}
