/*
 * Room DAO for locally recorded received shipments and the SGTIN codes attached to each, kept in
 * two tables linked by the shipment's generated row id. Writes go through insert, which stores a
 * shipment and its codes in one transaction. Rows are then read one at a time, as an observed
 * LiveData list, or filtered by status, and each row's status and log are updated in place. Dates
 * and StatusDataType columns pass through the listed type converters, and deleteOlderThan prunes
 * old rows while keeping ERROR and UNSENT ones.
 */
package com.galneto.retail.data.shipment.db.dao.incoming

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.TypeConverters

import com.galneto.retail.data.db.converter.DateConverter
import com.galneto.retail.data.db.converter.StatusDataTypeConverter
import com.galneto.retail.data.db.model.StatusDataType
import com.galneto.retail.data.shipment.db.entity.incoming.LocalGalteRiaEntity
import com.galneto.retail.data.shipment.db.entity.incoming.LocalGalteRiaSgtinEntity

@Dao
@TypeConverters(DateConverter::class, StatusDataTypeConverter::class)
abstract class LocalGalteRiaDao {

    /**
     * The shipment and its SGTIN rows commit or roll back together. The shipment is inserted first
     * because its generated row id becomes each SGTIN row's galteRiaId. An empty list
     * stores the shipment alone.
     */
    @Transaction
    open fun insert(entity: LocalGalteRiaEntity, sgtins: List<String>): Long {
        // Room returns the row id generated for the inserted shipment here.
        val galteRiaId = insertShipmentEntity(entity)
        val sgtinEntities = sgtins.map { sgtin ->
            LocalGalteRiaSgtinEntity(galteRiaId = galteRiaId, sgtin = sgtin)
        }
        insertSgtinEntities(sgtinEntities)
        return galteRiaId
    }

    @Insert
    protected abstract fun insertShipmentEntity(entity: LocalGalteRiaEntity): Long

    @Insert
    protected abstract fun insertSgtinEntities(entity: List<LocalGalteRiaSgtinEntity>)

    /**
     * The LiveData emits again whenever this table changes, so observers see new inserts and
     * status updates without querying again.
     */
    @Query("SELECT * FROM incoming_shipment_local_received_shipments")
    abstract fun getLiveShipmentsList(): LiveData<List<LocalGalteRiaEntity>>

    /**
     * Null when no shipment has this id.
     */
    @Query("SELECT * FROM incoming_shipment_local_received_shipments WHERE id = :id")
    abstract fun get(id: Long): LocalGalteRiaEntity?

    @Query("SELECT sgtin FROM incoming_shipment_local_received_shipment_sgtin WHERE galteRiaId = :galteRiaId")
    abstract fun getSgtins(galteRiaId: Long): List<String>

    @Query("DELETE FROM incoming_shipment_local_received_shipments")
    abstract fun clear()

    /**
     * With the default arguments, a row is deleted only if it was received at or before timestamp
     * and its status is neither ERROR nor UNSENT. A row whose receivedTime equals timestamp is
     * deleted because the comparison is <=.
     */
    @Query("DELETE FROM incoming_shipment_local_received_shipments WHERE receivedTime <= :timestamp AND status NOT IN ( :error, :unsent )")
    abstract fun deleteOlderThan(timestamp: Long, error: StatusDataType = StatusDataType.ERROR, unsent: StatusDataType = StatusDataType.UNSENT)

    /**
     * message defaults to null, so a call that leaves it out also clears any stored log.
     */
    @Query("UPDATE incoming_shipment_local_received_shipments SET status = :status, log = :message WHERE id = :id")
    abstract fun updateStatus(status: StatusDataType, id: Long, message: String? = null)

    @Query("SELECT COUNT(*) FROM incoming_shipment_local_received_shipments")
    abstract fun getCount(): Int

    @Query("SELECT COUNT(*) FROM incoming_shipment_local_received_shipment_sgtin")
    abstract fun getSgtinCount(): Int

    /**
     * The status is bound as its raw string value, not through the converter. The default selects
     * rows whose status is ERROR.
     */
    @Query("SELECT * FROM incoming_shipment_local_received_shipments WHERE status = :status")
    abstract fun getShipmentsWithErrorStatus(status: String = StatusDataType.ERROR.value): List<LocalGalteRiaEntity>
}
