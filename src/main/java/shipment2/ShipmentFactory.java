/*
 * Assembles an OutgoingShipmentRepository from its dependencies: the shipment API from the shared
 * ApiClient, DAOs from the app's shipments database, the site and settings repositories, three
 * mappers and a random letter generator. It also supplies a callback that queues an upload for
 * each shipment identifier it receives. Everything comes from the application context, which the
 * callback also captures to enqueue uploads later. Each call builds a new repository.
 */
package shipment2;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.settings2.SettingsModule;
import app.settings2.SettingsRepository;
import app.database.AppDatabases;
import app.shipment.ShipmentApi;
import app.shipment.dao2.ShipmentDao;
import app.shipment.dao2.ShipmentSummaryDao;
import app.shipment.dao2.SgtinDao;
import app.shipment.dao2.SyncMetaDataDao;
import app.site4.SiteRepositoryProvider;
import app.site4.SiteViewModel;
import app.label.RandomLetterGenerator;
import shipment.identifier.ShipmentIdentifier;
import shipment.mapping.ShipmentMapper;
import shipment.mapping.ShipmentRequestMapper;
import shipment.mapping.SyncMetaDataMapper;
import client.ApiClient;

import android.content.Context;

import com.galneto.retail.architecture.util.di.RecyclableLazy;
import com.galneto.retail.data.shipment.db.ShipmentsDatabase;
import com.galneto.retail.domain.shipments.outgoing.OutgoingShipmentRepository;
import com.galneto.retail.domain.shipments.outgoing.work.UploadShipmentEnqueuer;

public final class ShipmentFactory {
    public static final ShipmentFactory INSTANCE = new ShipmentFactory();

    private ShipmentFactory() {
    }

    private final SiteViewModel getTracker() {
        // Creates a new site repository on each call.
        return SiteRepositoryProvider.Companion.getSiteRepository().createSiteRepository();
    }

    public static final OutgoingShipmentRepository createShipmentsContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Context applicationContext = context.getApplicationContext();
        ShipmentApi shipmentApi = ApiClient.Companion.getInstance().getShipmentApi();
        RecyclableLazy recyclableLazy = AppDatabases.Companion;
        // Fails here if getApplicationContext returned null, before any database is opened.
        Intrinsics.checkNotNull(applicationContext);
        // The database is fetched through the recyclable lazy for each DAO rather than held once,
        // and the repository also receives a database reference directly.
        ShipmentsDatabase shipmentsDatabase = ((AppDatabases) recyclableLazy.get(applicationContext)).getShipmentsDatabase2();
        ShipmentDao lanvaRiaItemDao = shipmentsDatabase.getLanvaRiaItemDao();
        SiteViewModel siteViewModel = ShipmentFactory.INSTANCE.getTracker();
        SettingsRepository createSettingsRepository = SettingsModule.createSettingsRepository(applicationContext);
        ShipmentsDatabase shipmentsDatabase2 = ((AppDatabases) recyclableLazy.get(applicationContext)).getShipmentsDatabase2();
        ShipmentSummaryDao parcelDao = shipmentsDatabase2.getParcelDao();
        SgtinDao lanvaRiaLinkDao = ((AppDatabases) recyclableLazy.get(applicationContext)).getShipmentsDatabase2().getLanvaRiaLinkDao();
        ShipmentsDatabase shipmentsDatabase3 = ((AppDatabases) recyclableLazy.get(applicationContext)).getShipmentsDatabase2();
        ShipmentMapper shipmentMapper = new ShipmentMapper();
        SyncMetaDataDao parcelItemLinkDao = ((AppDatabases) recyclableLazy.get(applicationContext)).getShipmentsDatabase2().getParcelItemLinkDao();
        SyncMetaDataMapper syncMetaDataMapper = new SyncMetaDataMapper();
        ShipmentRequestMapper shipmentRequestMapper = new ShipmentRequestMapper();
        RandomLetterGenerator randomLetterGenerator = new RandomLetterGenerator();
        // Kotlin one-argument function handed to the repository. Each ShipmentIdentifier it
        // receives is queued for upload with the application context.
        final class ShipmentIdentifierCallback extends Lambda implements Function1 {
            ShipmentIdentifierCallback() {
                super(1);
            }

            public final void handle(ShipmentIdentifier shipmentIdentifier) {
                Intrinsics.checkNotNullParameter(shipmentIdentifier, "shipmentIdentifier");
                UploadShipmentEnqueuer uploadShipmentEnqueuer = UploadShipmentEnqueuer.INSTANCE;
                Context appContext = applicationContext;
                // The captured context was already checked as not null above, and this repeats the
                // check at call time.
                Intrinsics.checkNotNullExpressionValue(appContext, "$appContext");
                uploadShipmentEnqueuer.enqueueUpload(appContext, shipmentIdentifier);
            }

            @Override
            public Object invoke(Object obj) {
                handle((ShipmentIdentifier) obj);
                // Returns Unit because the repository expects a function with no result.
                return Unit.INSTANCE;
            }
        }
        return new OutgoingShipmentRepository(shipmentApi, siteViewModel, createSettingsRepository, lanvaRiaItemDao, parcelDao, lanvaRiaLinkDao, shipmentsDatabase3, shipmentMapper, parcelItemLinkDao, syncMetaDataMapper, shipmentRequestMapper, randomLetterGenerator, new ShipmentIdentifierCallback(), null, null, 24576, null);
    }
}
