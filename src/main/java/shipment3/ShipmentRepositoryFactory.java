/*
 * Assembles a ShipmentTypeRepository from a Context. It takes the shipment type DAO, the shipments
 * database and a metadata DAO from AppDatabases, the alerts API from the ApiClient singleton, and
 * a new ShipmentTypeMapper, then passes them to the repository constructor.
 */
package shipment3;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.galneto.retail.architecture.util.di.RecyclableLazy;
import com.galneto.retail.data.shipment.db.ShipmentsDatabase;

import app.database.AppDatabases;
import app.shipment.dao.ShipmentTypeDao;
import app.shipment.dao2.SyncMetaDataDao;
import client.ApiClient;

public final class ShipmentRepositoryFactory {
    public static final ShipmentRepositoryFactory INSTANCE = new ShipmentRepositoryFactory();

    private ShipmentRepositoryFactory() {}

    /**
     * Creates a ShipmentTypeRepository with database and API dependencies.
     */
    public static final ShipmentTypeRepository create(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        Context appContext = context.getApplicationContext();
        RecyclableLazy lazy = AppDatabases.Companion;
        // Throws if the application context is null, before any database lookup runs.
        Intrinsics.checkNotNull(appContext);

        // Get all dependencies
        ShipmentTypeDao dao = ((AppDatabases) lazy.get(appContext)).getShipmentsDatabase2().getShipmentTypeDao();
        ShipmentsDatabase database = ((AppDatabases) lazy.get(appContext)).getShipmentsDatabase2();
        // All three lookups go through the same RecyclableLazy with the same application context.
        SyncMetaDataDao metadataDao = ((AppDatabases) lazy.get(appContext)).getShipmentsDatabase2().getParcelItemLinkDao();

        // Build repository
        return new ShipmentTypeRepository(dao, ApiClient.Companion.getInstance().getAlertsApi(), metadataDao, database, new ShipmentTypeMapper(), null, 32, null);
    }
}
