/*
 * Room DAO for two tables, parcel_template and parcel_template_item, whose rows are matched to
 * each other by the name and location columns. Inserts replace rows that collide on the primary
 * key. Each table is counted, cleared and queried separately, so deleting templates leaves their
 * items in place until deleteLanvaRiaItems runs. Every function blocks the calling thread.
 */
package com.galneto.retail.data.shipment.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.galneto.retail.data.shipment.db.entity.LanvaRiaEntity
import com.galneto.retail.data.shipment.db.entity.LanvaRiaItemEntity

import java.io.IOException

@Dao
abstract class LanvaRiaDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertParcelTemplates(entities: List<LanvaRiaEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertLanvaRiaItems(entity: List<LanvaRiaItemEntity>)

    @Throws(IOException::class)
    @Query("SELECT count(*) FROM parcel_template")
    abstract fun getPtcCount(): Int

    @Throws(IOException::class)
    @Query("SELECT count(*) FROM parcel_template_item")
    abstract fun getPtcItemCount(): Int

    @Query("DELETE FROM parcel_template")
    abstract fun deleteLanvaRia()

    @Query("DELETE FROM parcel_template_item")
    abstract fun deleteLanvaRiaItems()

    /**
     * Returns null when no template has this name and location pair.
     */
    @Throws(IOException::class)
    @Query("SELECT * FROM parcel_template WHERE name = :name AND location = :location")
    abstract fun getLanvaRiaBy(name: String, location: String): LanvaRiaEntity?

    @Throws(IOException::class)
    @Query("SELECT * FROM parcel_template_item WHERE name = :name AND location = :location")
    abstract fun getLanvaRiaItemsBy(name: String, location: String): List<LanvaRiaItemEntity>

    /**
     * Reads every template across all locations.
     */
    @Throws(IOException::class)
    @Query("SELECT * FROM parcel_template")
    abstract fun getParcelTemplates(): List<LanvaRiaEntity>
}
