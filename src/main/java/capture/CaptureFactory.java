/*
 * Builds a CaptureRepository from an Android Context by wiring its collaborators: a WorkInfoMapper
 * over the app's WorkManager, the capture DAO from the shared app databases, two APIs from the
 * shared ApiClient, and three small function objects. The upload action enqueues an upload for a
 * capture identifier through CaptureUploadScheduler. The labeler turns an identifier into a string
 * through the same scheduler, and the timestamp provider reads the wall clock. Every dependency
 * comes from the application context, so the returned repository keeps no reference to the
 * caller's own context.
 */
package capture;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.work.WorkManager;
import android.content.Context;
import app.capture.upload.CaptureUploadScheduler;
import app.capture2.CaptureIdentifier;
import app.database.AppDatabases;
import app.transaction.TransactionApi;
import app.verdict.WorkInfoMapper;
import capture.dao.CaptureDao;
import capture.mapping.CaptureRequestMapper;
import client.ApiClient;
import offsite.api.CaptureCountApi;

public final class CaptureFactory {

    /**
     * Singleton that create uses to reach the private helper methods; the private constructor
     * prevents any other instance.
     */
    public static final CaptureFactory INSTANCE = new CaptureFactory();

    private CaptureFactory() {
    }

    public static final CaptureRepository create(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        // Everything below uses the application context, which lives as long as the process, so
        // the repository can outlive an Activity or Service passed in.
        Context appContext = context.getApplicationContext();
        WorkManager workManager = WorkManager.getInstance(appContext);
        Intrinsics.checkNotNullExpressionValue(workManager, "getInstance(...)");

        WorkInfoMapper workInfoMapper = new WorkInfoMapper(workManager);

        CaptureFactory factory = INSTANCE;
        // Asserted non-null here because both the DAO lookup and the upload action below depend on
        // it.
        Intrinsics.checkNotNull(appContext);
        CaptureDao captureDao = factory.createInventoryDao(appContext);
        TransactionApi transactionApi = factory.createPreferencesStore();
        CaptureCountApi captureCountApi = factory.createConfigProvider();

        // One-argument function handed to the repository as its upload callback; it captures
        // appContext, so each enqueue schedules against the application context.
        final class CaptureUploadAction extends Lambda implements Function1 {
            CaptureUploadAction() {
                super(1);
            }

            public final void enqueue(CaptureIdentifier captureId) {
                Intrinsics.checkNotNullParameter(captureId, "captureId");
                CaptureUploadScheduler scheduler = CaptureUploadScheduler.INSTANCE;
                Context capturedContext = appContext;
                Intrinsics.checkNotNullExpressionValue(capturedContext, "$appContext");
                scheduler.enqueueUpload(capturedContext, captureId);
            }

            @Override
            public Object invoke(Object identifier) {
                enqueue((CaptureIdentifier) identifier);
                return Unit.INSTANCE;
            }
        }

        CaptureUploadAction captureUploadAction = new CaptureUploadAction();

        CaptureIdLabeler labeler = CaptureIdLabeler.instance;
        // The mapper's default date format: a new IsoDateFormat.
        CaptureRequestMapper mapper = new CaptureRequestMapper(new app.text.IsoDateFormat());
        TimestampProvider timestampProvider = TimestampProvider.instance;

        // The last two arguments are the repository's declared defaults: the shared reporting
        // logger and the default dispatcher.
        return new CaptureRepository(workInfoMapper, captureDao, transactionApi, captureCountApi, captureUploadAction, labeler, mapper, timestampProvider, app.crashreporting.Logger.LoggerHolder.getInstance(), kotlinx.coroutines.Dispatchers.getDefault());
    }

    private final CaptureDao createInventoryDao(Context context) {
        // Looks up the shared database holder for this context and returns the DAO of its capture
        // database.
        return AppDatabases.Companion.getInstance(context).getCaptureDatabase().captureDao();
    }

    private final CaptureCountApi createConfigProvider() {
        // Returns the status API of the shared ApiClient, typed as CaptureCountApi.
        return ApiClient.Companion.getInstance().getStatusApi();
    }

    private final TransactionApi createPreferencesStore() {
        // Returns the portal API of the shared ApiClient, typed as TransactionApi.
        return ApiClient.Companion.getInstance().getPortalApi();
    }

    /**
     * Holds no state, so one shared instance serves every repository; it formats identifiers with
     * the scheduler's identifierToString.
     */
    static final class CaptureIdLabeler extends Lambda implements Function1 {
        public static final CaptureIdLabeler instance = new CaptureIdLabeler();

        CaptureIdLabeler() {
            super(1);
        }

        public final String label(CaptureIdentifier captureId) {
            Intrinsics.checkNotNullParameter(captureId, "captureId");
            return CaptureUploadScheduler.INSTANCE.identifierToString(captureId);
        }

        @Override
        public Object invoke(Object identifier) {
            return label((CaptureIdentifier) identifier);
        }
    }

    static final class TimestampProvider extends Lambda implements Function0 {
        public static final TimestampProvider instance = new TimestampProvider();

        TimestampProvider() {
            super(0);
        }

        @Override
        public final Long invoke() {
            // Boxed into a Long on return; this is milliseconds since the epoch by the device
            // clock, so values can jump if the clock is changed.
            return System.currentTimeMillis();
        }
    }
}
