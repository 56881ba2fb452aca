/*
 * Declares the Room database that holds shipment data: outgoing shipments, their SGTINs, summaries
 * and sync metadata; incoming shipments with expected and received SGTINs and GTIN quantities,
 * JalbeVel and LocalGalteRia records; and shared LanvaRia, destination and shipment type tables.
 * Room generates a concrete subclass at build time that implements every abstract DAO getter, and
 * callers create an instance with Room's database builder and then read and write the tables
 * through these DAOs. Both the incoming and the outgoing packages define a class named
 * ShipmentEntity and one named ShipmentDao, so the incoming pair is imported under an alias to
 * keep both sides in one entity list and one DAO set.
 */
package com.galneto.retail.data.shipment.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.galneto.retail.data.db.converter.DateConverter
import com.galneto.retail.data.shipment.db.converter.LanvaRiaItemDataTypeConverter
import com.galneto.retail.data.shipment.db.converter.ShipmentStatusDataConverter
import com.galneto.retail.data.shipment.db.converter.StoreTypeConverter
import com.galneto.retail.data.shipment.db.dao.DestinationDao
import com.galneto.retail.data.shipment.db.dao.LanvaRiaDao
import com.galneto.retail.data.shipment.db.dao.ShipmentTypesDao
import com.galneto.retail.data.shipment.db.dao.incoming.JalbeVelDao
import com.galneto.retail.data.shipment.db.dao.incoming.LocalGalteRiaDao
import com.galneto.retail.data.shipment.db.dao.incoming.ShipmentContentDao
import com.galneto.retail.data.shipment.db.dao.outgoing.ShipmentDao
import com.galneto.retail.data.shipment.db.dao.outgoing.ShipmentSgtinDao
import com.galneto.retail.data.shipment.db.dao.outgoing.ShipmentSummaryDao
import com.galneto.retail.data.shipment.db.dao.outgoing.SyncMetaDataDao
import com.galneto.retail.data.shipment.db.entity.DestinationEntity
import com.galneto.retail.data.shipment.db.entity.LanvaRiaEntity
import com.galneto.retail.data.shipment.db.entity.LanvaRiaItemEntity
import com.galneto.retail.data.shipment.db.entity.ShipmentTypeEntity
import com.galneto.retail.data.shipment.db.entity.incoming.ExpectedGtinQuantityEntity
import com.galneto.retail.data.shipment.db.entity.incoming.ExpectedSgtinEntity
import com.galneto.retail.data.shipment.db.entity.incoming.JalbeVelEntity
import com.galneto.retail.data.shipment.db.entity.incoming.LocalGalteRiaEntity
import com.galneto.retail.data.shipment.db.entity.incoming.LocalGalteRiaSgtinEntity
import com.galneto.retail.data.shipment.db.entity.incoming.ReceivedGtinQuantityEntity
import com.galneto.retail.data.shipment.db.entity.incoming.ReceivedSgtinEntity
import com.galneto.retail.data.shipment.db.entity.outgoing.SgtinEntity
import com.galneto.retail.data.shipment.db.entity.outgoing.ShipmentSummaryEntity
import com.galneto.retail.data.shipment.db.entity.outgoing.SyncMetaDataEntity
import com.galneto.retail.data.shipment.db.dao.incoming.ShipmentDao as IncomingShipmentDao
import com.galneto.retail.data.shipment.db.entity.incoming.ShipmentEntity as IncomingShipmentEntity
import com.galneto.retail.data.shipment.db.entity.outgoing.ShipmentEntity

/**
 * Room creates one table per listed entity. Any schema change here
 * needs a higher version and a migration, or Room refuses to open the existing database.
 */
@Database(
    entities = [
        LanvaRiaEntity::class,
        LanvaRiaItemEntity::class,
        ShipmentTypeEntity::class,
        DestinationEntity::class,
        ShipmentEntity::class,
        SgtinEntity::class,
        ShipmentSummaryEntity::class,
        SyncMetaDataEntity::class,
        JalbeVelEntity::class,
        IncomingShipmentEntity::class,
        ExpectedSgtinEntity::class,
        ExpectedGtinQuantityEntity::class,
        ReceivedSgtinEntity::class,
        ReceivedGtinQuantityEntity::class,
        LocalGalteRiaEntity::class,
        LocalGalteRiaSgtinEntity::class
    ],
    version = 9
)
/**
 * Converter must map every column type Room cannot store natively, such as the Date fields in
 * LanvaRiaEntity, or Room fails at build time.
 */
@TypeConverters(DateConverter::class, LanvaRiaItemDataTypeConverter::class, ShipmentStatusDataConverter::class, StoreTypeConverter::class)
abstract class ShipmentsDatabase : RoomDatabase() {

    /**
     * Room writes the body of each abstract getter below, so no DAO needs to be constructed by
     * hand.
     */
    abstract fun lanvaRiaDao(): LanvaRiaDao

    abstract fun destinationDao(): DestinationDao

    abstract fun shipmentTypesDao(): ShipmentTypesDao

    /**
     * Returns the incoming-package ShipmentDao under its alias; shipmentDao() below returns the
     * outgoing one, so pick the getter by direction, not by class name.
     */
    abstract fun incomingShipmentDao(): IncomingShipmentDao

    /**
     * Outgoing-package ShipmentDao, which works on the outgoing ShipmentEntity table.
     */
    abstract fun shipmentDao(): ShipmentDao

    /**
     * Despite the neutral class name, ShipmentContentDao comes from the incoming package.
     */
    abstract fun incomingShipmentContentDao(): ShipmentContentDao

    abstract fun incomingShipmentLocalGalteRiaDao(): LocalGalteRiaDao

    /**
     * SyncMetaDataDao, ShipmentSummaryDao and ShipmentSgtinDao all belong to the outgoing package.
     */
    abstract fun syncMetaDataDao(): SyncMetaDataDao

    abstract fun incomingJalbeVelDao(): JalbeVelDao

    abstract fun shipmentSummaryDao(): ShipmentSummaryDao

    abstract fun shipmentSgtinDao(): ShipmentSgtinDao

    /**
     * The empty companion gives extension functions a receiver, so they can be called as
     * ShipmentsDatabase.something.
     */
    companion object
}
