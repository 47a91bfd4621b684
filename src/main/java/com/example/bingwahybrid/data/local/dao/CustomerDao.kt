/*
 * Customer rows, with soft deletion through isDeleted and two narrow updates for the balance and
 * the last purchase time.
 */
package com.example.bingwahybrid.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.example.bingwahybrid.data.local.entity.CustomerEntity

@Dao
interface CustomerDao {
    /**
     * Hides soft-deleted rows. The lookups by id and by phone do not filter them.
     */
    @Query("SELECT * FROM customer_table WHERE isDeleted = 0")
    suspend fun getAllCustomers(): List<CustomerEntity>

    @Query("SELECT * FROM customer_table WHERE id = :id")
    suspend fun getCustomerById(id: Int): CustomerEntity?

    @Query("SELECT * FROM customer_table WHERE phone = :phone")
    suspend fun getCustomerByPhone(phone: String): CustomerEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(customer: CustomerEntity)

    /**
     * Matches by the primary key id; an id with no row changes nothing.
     */
    @Update
    suspend fun update(customer: CustomerEntity)

    // One statement, so concurrent increments are not lost.
    @Query("UPDATE customer_table SET accountBalance = accountBalance + :amount WHERE id = :id")
    suspend fun incrementAccountBalance(id: Int, amount: Int)

    /**
     * Writes only this column, so it cannot overwrite a balance change made by
     * incrementAccountBalance.
     */
    @Query("UPDATE customer_table SET lastPurchaseTime = :time WHERE id = :id")
    suspend fun updateLastPurchaseTime(id: Int, time: Long)
}
