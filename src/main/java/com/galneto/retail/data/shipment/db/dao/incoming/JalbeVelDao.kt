/*
 * Room DAO for the incoming_shipment_notice table: notices are saved with replace-on-conflict
 * inserts, read all at once ordered by created_time, filtered by the expected flag or by a list of
 * shipment ids, counted, or deleted all together.
 */
package com.galneto.retail.data.shipment.db.dao.incoming

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.galneto.retail.data.shipment.db.entity.incoming.JalbeVelEntity

@Dao
abstract class JalbeVelDao {
    /**
     * With REPLACE, a stored row that clashes with the new one on a primary or unique key is
     * removed first, so saving a notice again overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertNotice(entity: JalbeVelEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertNotices(entities: List<JalbeVelEntity>)

    @Query("SELECT * FROM incoming_shipment_notice WHERE expected = :expected")
    abstract fun getNoticesByExpected(expected: Boolean): List<JalbeVelEntity>

    @Query("SELECT * FROM incoming_shipment_notice ORDER BY created_time")
    abstract fun getNotices(): List<JalbeVelEntity>

    @Query("DELETE FROM incoming_shipment_notice")
    abstract fun clear()

    @Query("SELECT COUNT(*) FROM incoming_shipment_notice")
    abstract fun getCount(): Int

    /**
     * Room expands idList into one bind parameter per element.
     */
    @Transaction
    @Query("SELECT * FROM incoming_shipment_notice WHERE shipment_id IN (:idList)")
    abstract fun getNoticesByIdList(idList: List<String>): List<JalbeVelEntity>
}
