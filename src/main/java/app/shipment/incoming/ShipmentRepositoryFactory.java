/*
 * Wires the incoming shipment repository, the full shipment repository and the shipment sender
 * from app-wide pieces: the shipments database from AppDatabases, the alerts API from ApiClient, a
 * settings repository, a selection store for the chosen ShipmentAction, System.currentTimeMillis
 * as the clock, and the IO dispatcher. Each call makes new DAO wrappers and a new mapper over the
 * one shipments database it fetches. The $default helpers supply INCOMING_SHIPMENTS when a caller
 * leaves out the action.
 */
package app.shipment.incoming;

import android.content.Context;

import androidx.work.WorkManager;

import app.article6.ArticleStore;
import app.database.AppDatabases;
import app.provider.di.ModuleProvider;
import app.settings2.SettingsModule;
import app.settings2.SettingsRepository;
import app.shipment3.GalteRiaDaoImpl;
import app.shipment3.JalbeVelDaoImpl;
import app.shipment3.SelectedShipmentStoreFactory;
import app.shipment3.ShipmentDaoImpl;
import app.shipment3.ShipmentItemDaoImpl;
import app.tdt.TdtModuleProvider;
import app.text.IsoDateFormat;
import app.verdict.WorkInfoMapper;
import zaltenex.ShipmentAction;
import site.selection.SiteSelectionPreferencesFactory;
import client.ApiClient;

import com.galneto.retail.data.shipment.db.ShipmentsDatabase;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;

public final class ShipmentRepositoryFactory {
    /**
     * The single shared instance; the private constructor keeps callers on it.
     */
    public static final ShipmentRepositoryFactory INSTANCE = new ShipmentRepositoryFactory();

    private ShipmentRepositoryFactory() {
    }

    /**
     * Makes a new mapper on each call, with the tdt module, a fresh ISO date format and its own
     * call to the selection store factory for the action. That call is separate from the one that
     * supplies the store handed to the repository.
     */
    private final ShipmentMapper createMapper(Context context, ShipmentAction shipmentAction) {
        return new ShipmentMapper(TdtModuleProvider.Companion.getInstance().getModule(), new IsoDateFormat(), SelectedShipmentStoreFactory.INSTANCE.create(shipmentAction, context));
    }

    // Falls back to the incoming shipments action when bit 2 of the mask is set.
    public static IncomingShipmentRepository createDataSource$default(ShipmentRepositoryFactory shipmentRepositoryFactory, Context context, ShipmentAction shipmentAction, int mask, Object marker) {
        // Example: mask 2 replaces the action that was passed with INCOMING_SHIPMENTS, and mask 0
        // keeps it. The context is never defaulted, and marker is not read.
        if ((mask & 2) != 0) {
            shipmentAction = ShipmentAction.INCOMING_SHIPMENTS;
        }
        return shipmentRepositoryFactory.createDataSource(context, shipmentAction);
    }

    // Falls back to the incoming shipments action when bit 2 of the mask is set.
    public static ShipmentRepository createRepository$default(ShipmentRepositoryFactory shipmentRepositoryFactory, Context context, ShipmentAction shipmentAction, int mask, Object marker) {
        // Uses the same mask rule as createDataSource$default, then delegates to createRepository.
        if ((mask & 2) != 0) {
            shipmentAction = ShipmentAction.INCOMING_SHIPMENTS;
        }
        return shipmentRepositoryFactory.createRepository(context, shipmentAction);
    }

    /**
     * The accessId is handed to the use-case callback, which passes it on as the upload index.
     */
    public final IncomingShipmentSender createShipmentViewModel(Context context, int accessId) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The application context must be non-null. The shipments database, WorkManager and the
        // upload callback use it, while the refill database, selection store and settings
        // repository get the context exactly as passed.
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNull(applicationContext);
        ShipmentsDatabase shipmentsDatabase = ((AppDatabases) AppDatabases.Companion.get(applicationContext)).getShipmentsDatabase();
        // The clock goes in as a function, and the sender gets the IO dispatcher. Here the
        // selection store is always the one for incoming shipments, whatever accessId is.
        return new IncomingShipmentSender(ApiClient.Companion.getInstance().getAlertsApi(), ((AppDatabases) AppDatabases.Companion.get(context)).getRefillDatabase().refillDao(), new WorkInfoMapper(WorkManager.getInstance(applicationContext)), SelectedShipmentStoreFactory.INSTANCE.create(ShipmentAction.INCOMING_SHIPMENTS, context), new GalteRiaDaoImpl(shipmentsDatabase), SettingsModule.createSettingsRepository(context), TdtModuleProvider.Companion.getInstance().getModule(), (Function0<Long>) System::currentTimeMillis, new ShipmentUseCaseCallback(applicationContext, accessId), Dispatchers.getIO());
    }

    public final IncomingShipmentRepository createDataSource(Context context, ShipmentAction shipmentAction) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(shipmentAction, "useCase");
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNull(applicationContext);
        ShipmentsDatabase shipmentsDatabase = ((AppDatabases) AppDatabases.Companion.get(applicationContext)).getShipmentsDatabase();
        // JalbeVelDaoImpl and ShipmentItemDaoImpl wrap the same shipments database that is also
        // passed in directly, so all three reach one database instance.
        return new IncomingShipmentRepository(SiteSelectionPreferencesFactory.create(applicationContext), ApiClient.Companion.getInstance().getAlertsApi(), ModuleProvider.INSTANCE.provideRepository(applicationContext), new JalbeVelDaoImpl(shipmentsDatabase), SelectedShipmentStoreFactory.INSTANCE.create(shipmentAction, context), new ShipmentItemDaoImpl(shipmentsDatabase), shipmentsDatabase, createMapper(context, shipmentAction), (Function0<Long>) System::currentTimeMillis, SettingsModule.createSettingsRepository(applicationContext), Dispatchers.getIO());
    }

    public final ShipmentRepository createRepository(Context context, ShipmentAction shipmentAction) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(shipmentAction, "useCase");
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNull(applicationContext);
        ShipmentsDatabase shipmentsDatabase = ((AppDatabases) AppDatabases.Companion.get(applicationContext)).getShipmentsDatabase();
        // Built once from the application context and passed into the repository below.
        SettingsRepository createSettingsRepository = SettingsModule.createSettingsRepository(applicationContext);
        // Compared with createDataSource, this also passes the article database, ShipmentDaoImpl
        // and GalteRiaDaoImpl, and every DAO here shares the one shipments database.
        return new ShipmentRepository(ArticleStore.instance.getDatabase(applicationContext), SiteSelectionPreferencesFactory.create(applicationContext), ApiClient.Companion.getInstance().getAlertsApi(), ModuleProvider.INSTANCE.provideRepository(applicationContext), new ShipmentItemDaoImpl(shipmentsDatabase), new JalbeVelDaoImpl(shipmentsDatabase), SelectedShipmentStoreFactory.INSTANCE.create(shipmentAction, context), new ShipmentDaoImpl(shipmentsDatabase), new GalteRiaDaoImpl(shipmentsDatabase), shipmentsDatabase, createMapper(context, shipmentAction), (Function0<Long>) System::currentTimeMillis, createSettingsRepository, Dispatchers.getIO());
    }
}
