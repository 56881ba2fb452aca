package com.galneto.retail.data.shipment.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.galneto.retail.data.shipment.db.entity.DestinationEntity
import com.galneto.retail.data.shipment.db.entity.LanvaRiaEntity
import com.galneto.retail.data.shipment.db.entity.LanvaRiaItemEntity
import com.galneto.retail.data.shipment.db.entity.ShipmentTypeEntity
import app.shipment.dao.DestinationDao
import app.shipment.dao.LanvaRiaDao
import app.shipment.dao.ShipmentTypeDao
import app.shipment3.GalteRiaDao
import receivingdao.ShipmentDao
import app.shipment3.JalbeVelDao
import app.shipment3.ShipmentSgtinDao
import app.shipment.dao2.SgtinDao
import app.shipment.dao2.ShipmentSummaryDao
import app.shipment.dao2.SyncMetaDataDao

/**
 * Room creates one table per listed entity plus the SgtinSummaryView view. Any schema change here
 * needs a higher version and a migration, or Room refuses to open the existing database.
 */
@Database(
    entities = [
        SyncMetaDataEntity::class,
        DestinationEntity::class,
        ShipmentTypeEntity::class,
        JalbeVelEntity::class,
        ShipmentSgtinCrossRef::class,
        ReceivedShipmentEntity::class,
        LanvaRiaEntity::class,
        LanvaRiaItemEntity::class,
        LanvaRiaSgtinCrossRef::class,
        ShipmentEntity::class
    ],
    views = [SgtinSummaryView::class], // view is not strictly speaking entities. But view conversion is done automatically by ROOM.
    version = 2
)
/**
 * Converter must map every column type Room cannot store natively, such as the Date fields in
 * LanvaRiaEntity, or Room fails at build time.
 */
@TypeConverters(Converter::class)
abstract class ShipmentsDatabase : RoomDatabase() {

    abstract fun getDestinationDao(): DestinationDao

    abstract fun getShipmentTypeDao(): ShipmentSgtinDao

    abstract fun getShipmentTypeItemDao(): ShipmentDao

    abstract fun getShipmentTypeLinkDao(): GalteRiaDao

    abstract fun getShipmentDao(): JalbeVelDao

    abstract fun getLanvaRiaDao(): LanvaRiaDao

    abstract fun getLanvaRiaItemDao(): syncdao.ShipmentDao

    abstract fun getLanvaRiaLinkDao(): SgtinDao

    abstract fun getParcelDao(): ShipmentSummaryDao

    abstract fun getShipmentTypesDao(): ShipmentTypeDao

    abstract fun getSyncMetaDataDao(): SyncMetaDataDao

    /**
     * An empty companion still lets extension members be declared on ShipmentsDatabase.Companion.
     */
    companion object
}
