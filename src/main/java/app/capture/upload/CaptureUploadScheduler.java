/*
 * Wires capture upload and cleanup work. It builds the uploader and cleanup implementations from
 * the capture database, the capture repository and a request mapper, and it enqueues a one-time
 * upload request per capture through WorkManager. Each request is named after the capture
 * identifier, so repeated requests for the same unfinished capture collapse into one job. The
 * factory methods accept any context but build their dependencies from its application context.
 */
package app.capture.upload;

import capture.CaptureFactory;
import capture.CaptureRepository;
import capture.dao.CaptureDao;
import capture.worker.CaptureUploader;
import capture.mapping.CaptureRequestMapper;
import com.galneto.retail.domain.capture.work.cleanup.CaptureCleanupWorkerImpl;

import app.capture2.CaptureIdentifier;
import app.database.AppDatabases;
import app.text.IsoDateFormat;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import android.content.Context;

import com.galneto.retail.domain.capture.work.upload.CaptureUploadWorker;

import java.util.concurrent.TimeUnit;

/**
 * Wrapper around the CaptureUploadWorker that provides a simple API to enqueue
 * a CaptureUpload.
 * It translates and casts to WorkManager specific types so the worker and client can use domain types.
 */
public final class CaptureUploadScheduler {

    public static final CaptureUploadScheduler INSTANCE = new CaptureUploadScheduler();

    private CaptureUploadScheduler() {
    }

    /**
     * The cutoff is a function rather than a value, so each invocation recomputes thirty days
     * before the current moment.
     */
    private final Function0<Long> getCutoffProvider() {
        return ThirtyDaysAgo.INSTANCE;
    }

    private final CaptureDao getCaptureDao(final Context context) {
        // Reaches the capture DAO through the app-wide database instance for the given context.
        return ((AppDatabases) AppDatabases.Companion.getInstance(context)).getCaptureDatabase().captureDao();
    }

    private final CaptureRepository getCaptureRepository(final Context context) {
        return CaptureFactory.create(context);
    }

    /**
     * Create a unique name for the CaptureUploadWorker based on the CaptureIdentifier.
     */
    public final String identifierToString(final CaptureIdentifier captureIdentifier) {
        // For example, a type whose name() is A, location id 7 and timestamp 1500 ms give
        // "A.7.1500".
        Intrinsics.checkNotNullParameter(captureIdentifier, "identifier");
        // Identifiers with equal type, location and timestamp (in milliseconds) produce the same
        // name, so they share one unit of upload work.
        return captureIdentifier.getType().name() + "." + captureIdentifier.getLocationId() + "." + captureIdentifier.getTimestamp().getTime();
    }

    public final CaptureCleanupWorkerImpl createCaptureRecordRepository(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        // The application context is used so the DAO and repository don't keep the caller's
        // shorter-lived context, such as an activity.
        final Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");

        // Create all required dependencies for a CaptureRecordRepository
        final CaptureDao captureDao = this.getCaptureDao(applicationContext);
        // Cleanup receives the provider, not a fixed timestamp, so its cutoff moves forward each
        // time it is invoked.
        final Function0<Long> cutoffProvider = this.getCutoffProvider();

        return new CaptureCleanupWorkerImpl(cutoffProvider, captureDao);
    }

    public final CaptureUploader createCaptureSynchronizer(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        final Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNull(applicationContext);

        // Create all required dependencies for a CaptureUploader
        final CaptureDao captureDao = this.getCaptureDao(applicationContext);
        final CaptureRepository captureRepository = this.getCaptureRepository(applicationContext);
        final IsoDateFormat isoDateFormat = new IsoDateFormat();
        // The mapper formats dates in upload requests with this ISO formatter.
        final CaptureRequestMapper captureRequestMapper = new CaptureRequestMapper(isoDateFormat);

        return new CaptureUploader(
                captureDao,
                captureRepository,
                captureRequestMapper
        );
    }

    public final void enqueueUpload(
            final Context context,
            final CaptureIdentifier captureId
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(captureId, "captureId");

        // With KEEP, a request whose name already has unfinished work is dropped, so a capture
        // enqueued twice uploads once. The work runs only on a connected network and retries with
        // linear backoff of 10 s, 20 s, 30 s and so on. The tag lets all upload requests be
        // observed or cancelled together.
        WorkManager.getInstance(context)
                .enqueueUniqueWork(
                        this.identifierToString(captureId),
                        ExistingWorkPolicy.KEEP,
                        new OneTimeWorkRequest.Builder(CaptureUploadWorker.class)
                                .setConstraints(
                                        new Constraints.Builder()
                                                .setRequiredNetworkType(NetworkType.CONNECTED)
                                                .build()
                                )
                                .setBackoffCriteria(
                                        BackoffPolicy.LINEAR,
                                        (long) 10000,
                                        TimeUnit.MILLISECONDS
                                )
                                .addTag("UPLOAD_CAPTURE_TAG")
                                .setInputData(CaptureUploadWorker.Companion.toInputData(captureId))
                                .build()
                );
    }
}
