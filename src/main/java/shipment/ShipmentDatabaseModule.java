package shipment;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.shipment.ShipmentApi;

import client.ApiClient;

import com.galneto.retail.architecture.util.di.RecyclableLazy;
import com.galneto.retail.data.shipment.db.ShipmentsDatabase;

import app.shipment.dao.DestinationDao;

import app.database.AppDatabases;

import app.shipment.dao2.SyncMetaDataDao;

import app.settings2.SettingsModule;
import app.settings2.SettingsRepository;

/**
 * Stateless singleton that wires a DestinationSyncRepository.
 */
public final class ShipmentDatabaseModule {

  public static final ShipmentDatabaseModule INSTANCE = new ShipmentDatabaseModule();

  private ShipmentDatabaseModule() {
  }

  public static final DestinationSyncRepository create(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    // Only the application context is passed on, never the caller's context.
    Context applicationContext = context.getApplicationContext();
    RecyclableLazy databases = AppDatabases.Companion;
    // Throws if getApplicationContext() returns null.
    Intrinsics.checkNotNull(applicationContext);
    // The DAOs and the database handle all come from this one shared database instance.
    ShipmentsDatabase database =
        ((AppDatabases) databases.get(applicationContext)).getShipmentsDatabase2();
    ShipmentApi shipmentApi = ApiClient.Companion.getInstance().getShipmentApi();
    DestinationDao destinationDao = database.getDestinationDao();
    DestinationMapper destinationMapper = new DestinationMapper();
    SyncMetaDataDao syncMetaDataDao = database.getSyncMetaDataDao();
    SettingsRepository settingsRepository =
        SettingsModule.createSettingsRepository(applicationContext);
    // Kotlin default-argument call: mask 64 (1 << 6) lets the seventh parameter take its default.
    return new DestinationSyncRepository(shipmentApi, destinationDao, destinationMapper,
        syncMetaDataDao, database, settingsRepository, null, 64, null);
  }
}
