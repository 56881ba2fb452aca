/*
 * Builds a DestinationSyncRepository by hand from the app's shipments database, the shared API
 * client, new DAO and mapper instances and a settings repository. Each create call makes new DAO,
 * mapper and settings repository objects. The database comes from the shared AppDatabases holder.
 */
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

public final class ShipmentDatabaseModule {

  public static final ShipmentDatabaseModule INSTANCE = new ShipmentDatabaseModule();

  private ShipmentDatabaseModule() {
  }

  public static final DestinationSyncRepository create(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    // The application context is used for the database lookup and for settings, so passing an
    // Activity does not tie these objects to it.
    Context applicationContext = context.getApplicationContext();
    RecyclableLazy databases = AppDatabases.Companion;
    // Throws if getApplicationContext returned null, before the database is looked up.
    Intrinsics.checkNotNull(applicationContext);
    ShipmentsDatabase database =
        ((AppDatabases) databases.get(applicationContext)).getShipmentsDatabase();
    ShipmentApi shipmentApi = ApiClient.Companion.getInstance().getAlertsApi();
    // Both DAOs wrap the same ShipmentsDatabase, which is also passed to the repository.
    DestinationDao destinationDao = new app.shipment.dao.DestinationDao_Impl(database);
    DestinationMapper destinationMapper = new DestinationMapper();
    SyncMetaDataDao syncMetaDataDao = new app.shipment.dao2.SyncMetaDataDaoImpl(database);
    SettingsRepository settingsRepository =
        SettingsModule.createSettingsRepository(applicationContext);
    // The seventh argument is the repository's declared default dispatcher.
    return new DestinationSyncRepository(shipmentApi, destinationDao, destinationMapper,
        syncMetaDataDao, database, settingsRepository, kotlinx.coroutines.Dispatchers.getIO());
  }
}
