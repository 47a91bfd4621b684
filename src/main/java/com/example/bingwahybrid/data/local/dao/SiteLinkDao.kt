/*
 * Keeps the local SiteLink rows: upsert by primary key, delete one row, or clear them all.
 */
package com.example.bingwahybrid.data.local.dao

import androidx.room.Query
import androidx.room.Delete
import androidx.room.Dao
import androidx.room.Upsert
import com.example.bingwahybrid.data.local.entity.SiteLinkEntity

/** The device's copy of the agent's SiteLink. */
@Dao
interface SiteLinkDao {
    @Upsert
    suspend fun upsert(siteLink: SiteLinkEntity)

    @Delete
    suspend fun delete(siteLink: SiteLinkEntity)

    /**
     * Removes every row, whatever its key.
     */
    @Query("DELETE FROM site_link_table")
    suspend fun deleteAll()
}
