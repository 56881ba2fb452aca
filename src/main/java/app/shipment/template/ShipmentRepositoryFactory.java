/*
 * Builds a LanvaRiaRepository by gathering its dependencies: the DAOs and the database itself from
 * the shipments database, a ShipmentRepository from the site repository provider, the ShipmentApi
 * from the shared ApiClient, and a new LanvaRiaMapper. A new repository is returned on each call.
 */
package app.shipment.template;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.database.AppDatabases;

import app.shipment.dao.LanvaRiaDao;

import app.shipment.dao2.SyncMetaDataDao;

import site.ShipmentRepository;
import app.site4.SiteRepositoryProvider;

import client.ApiClient;

import com.galneto.retail.architecture.util.di.RecyclableLazy;
import com.galneto.retail.data.shipment.db.ShipmentsDatabase;

import app.shipment.ShipmentApi;

public final class ShipmentRepositoryFactory {
    public static final ShipmentRepositoryFactory INSTANCE;

    private ShipmentRepositoryFactory() {
    }

    public static final LanvaRiaRepository create(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The application context is used so that the databases holder is not bound to the
        // caller's activity. checkNotNull throws if the context has none.
        final Context applicationContext = context.getApplicationContext();
        final RecyclableLazy databasesHolder = AppDatabases.instanceHolder;
        Intrinsics.checkNotNull(applicationContext);
        final ShipmentsDatabase shipmentDatabase = ((AppDatabases) databasesHolder.get(applicationContext)).getShipmentsDatabase2();
        final LanvaRiaDao lanvaRiaDao = shipmentDatabase.getLanvaRiaDao();
        final ShipmentRepository shipmentRepository = SiteRepositoryProvider.Companion.getSiteRepository().createSiteRepository();
        final ShipmentApi shipmentApi = ApiClient.Companion.getInstance().getAlertsApi();
        // The SyncMetaDataDao is taken from the same shipments database as the LanvaRia DAO.
        final SyncMetaDataDao syncMetaDataDao = shipmentDatabase.getParcelItemLinkDao();
        final LanvaRiaMapper mapper = new LanvaRiaMapper();
        return new LanvaRiaRepository(lanvaRiaDao, shipmentApi, syncMetaDataDao, shipmentRepository, shipmentDatabase, mapper, null, 64, null);
    }

    static {
        INSTANCE = new ShipmentRepositoryFactory();
    }
}
