/*
 * Builds the shipment workers and the cleaner, and schedules the upload work. Each create method
 * uses the application context to build a new GalteRiaDao over the shipments database. The two
 * workers also get a shipment store for the given accessId, and createSyncTask adds a
 * ShipmentMapper. enqueueUpload schedules one unique WorkManager job per shipment id, named by
 * uploadTag.
 */
package app.shipment.upload;

import kotlin.jvm.internal.Intrinsics;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import kotlin.jvm.functions.Function0;

import app.database.AppDatabases;
import app.shipment.incoming.IncomingShipmentSender;
import app.shipment.incoming.ShipmentMapper;
import app.shipment.incoming.ShipmentRepositoryFactory;
import app.shipment3.GalteRiaDao;
import app.shipment3.GalteRiaDaoImpl;
import app.shipment3.SelectedShipmentStoreFactory;
import app.tdt.TdtModuleProvider;
import app.text.IsoDateFormat;

import android.content.Context;

import com.galneto.retail.data.shipment.db.entity.incoming.UseCase;
import com.galneto.retail.domain.shipments.incoming.work.upload.UploadLocallyGalteRiaWorker;

import shipment.worker.ClosedShipmentWorker;
import shipment.worker.ReceivedShipmentWorker;

import zaltenex.ShipmentAction;

import shipments2.OutdatedShipmentsCleaner;

import java.util.concurrent.TimeUnit;

public final class ShipmentUploadFactory {
    public static final ShipmentUploadFactory INSTANCE = new ShipmentUploadFactory();

    private final Function0 getCutoffProvider() {
        // Returns the shared instance, so all cleaners use the same 30-day cutoff function.
        return RetentionCutoffProvider.instance;
    }

    private final IncomingShipmentSender createShipmentStore(Context context, int accessId) {
        return ShipmentRepositoryFactory.INSTANCE.createShipmentViewModel(context, accessId);
    }

    private final GalteRiaDao createDatabase(Context context) {
        // Wraps the shipments database in a new DAO on every call, with no caching here.
        return new GalteRiaDaoImpl(AppDatabases.Companion.getInstance(context).getShipmentsDatabase());
    }

    public final String uploadTag(long shipmentId) {
        // Builds one unique work name per shipment, so shipment 42 gives
        // "UPLOAD_RECEIVED_SHIPMENTS_TAG:42". enqueueUpload uses this name to keep jobs for
        // different shipments apart.
        return "UPLOAD_RECEIVED_SHIPMENTS_TAG:" + shipmentId;
    }

    public final OutdatedShipmentsCleaner createUploadParams(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Objects are built from the application context, which lives as long as the process
        // rather than as long as the component that was passed in.
        Context applicationContext = context.getApplicationContext();

        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        // The cleaner gets the cutoff as a function rather than a fixed time, so the cutoff is
        // recomputed each time it is invoked.
        return new OutdatedShipmentsCleaner(getCutoffProvider(), createDatabase(applicationContext));
    }

    public final ClosedShipmentWorker createProcessor(Context context, int accessId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Context applicationContext = context.getApplicationContext();
        // Throws if the application context is null. The same check is used in createSyncTask.
        Intrinsics.checkNotNull(applicationContext);
        return new ClosedShipmentWorker(createDatabase(applicationContext), createShipmentStore(applicationContext, accessId));
    }

    public final ReceivedShipmentWorker createSyncTask(Context context, int accessId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNull(applicationContext);
        // The mapper is built from the TDT module, an ISO date formatter and the selected-shipment
        // store for incoming shipments.
        return new ReceivedShipmentWorker(
                createDatabase(applicationContext),
                createShipmentStore(applicationContext, accessId),
                new ShipmentMapper(
                        TdtModuleProvider.Companion.getInstance().getModule(),
                        new IsoDateFormat(),
                        SelectedShipmentStoreFactory.INSTANCE.create(ShipmentAction.INCOMING_SHIPMENTS, applicationContext))
        );
    }

    public final void enqueueUpload(Context context, long shipmentId, int accessId, UseCase useCase) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(useCase, "useCase");
        // KEEP drops the new request if unfinished work with the same name exists, so repeated
        // calls for one shipment do not queue duplicates. The job waits for a connected network
        // and retries with linear backoff from 10 s. The shared tag lets all uploads be found
        // together, and the input data carries shipmentId, accessId and useCase to the worker.
        WorkManager
                .getInstance(context)
                .enqueueUniqueWork(
                        uploadTag(shipmentId),
                        ExistingWorkPolicy.KEEP,
                        (OneTimeWorkRequest) ((OneTimeWorkRequest.Builder) ((OneTimeWorkRequest.Builder) ((OneTimeWorkRequest.Builder) ((OneTimeWorkRequest.Builder) new OneTimeWorkRequest.Builder(UploadLocallyGalteRiaWorker.class)
                                .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()))
                                .setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS))
                                .addTag("UPLOAD_RECEIVED_SHIPMENTS_TAG"))
                                .setInputData(
                                        UploadLocallyGalteRiaWorker.Companion.createInputData(
                                                shipmentId,
                                                accessId,
                                                useCase
                                        )
                                ))
                                .build());
    }

    private ShipmentUploadFactory() {
        super();
    }
}
