package capture;

import Ak.Unit;
import Nk.Function0;
import Nk.Function1;
import Ok.Intrinsics;
import Ok.Lambda;
import P1.WorkManager;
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

/**
 * Builds a CaptureRepository from the shared database, the shared ApiClient and WorkManager.
 */
public final class CaptureFactory {

    public static final CaptureFactory INSTANCE = new CaptureFactory();

    private CaptureFactory() {
    }

    public static final CaptureRepository create(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        // The application context is what gets used from here on, including in the upload
        // callback, which can run after this call has returned.
        Context appContext = context.getApplicationContext();
        WorkManager workManager = WorkManager.getInstance(appContext);
        Intrinsics.checkNotNullExpressionValue(workManager, "getInstance(...)");

        WorkInfoMapper workInfoMapper = new WorkInfoMapper(workManager);

        CaptureFactory factory = INSTANCE;
        // getApplicationContext() is not guaranteed non-null by its signature, so this throws
        // early rather than failing inside the DAO lookup.
        Intrinsics.checkNotNull(appContext);
        CaptureDao captureDao = factory.createInventoryDao(appContext);
        TransactionApi transactionApi = factory.createPreferencesStore();
        CaptureCountApi captureCountApi = factory.createConfigProvider();

        // Upload callback handed to the repository. Each call enqueues an upload for one capture
        // id through the scheduler, using the captured application context.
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
            public Object invoke(Object p1) {
                enqueue((CaptureIdentifier) p1);
                return Unit.INSTANCE;
            }
        }

        CaptureUploadAction captureUploadAction = new CaptureUploadAction();

        CaptureIdLabeler labeler = CaptureIdLabeler.instance;
        // The mask 1 makes the synthetic default constructor ignore the first argument and use its
        // default. The trailing null is only the marker parameter.
        CaptureRequestMapper mapper = new CaptureRequestMapper(null, 1, null);
        TimestampProvider timestampProvider = TimestampProvider.instance;

        // 768 = 256 + 512 sets bits 8 and 9, so the ninth and tenth arguments (the two nulls) take
        // their declared defaults.
        return new CaptureRepository(workInfoMapper, captureDao, transactionApi, captureCountApi, captureUploadAction, labeler, mapper, timestampProvider, null, null, 768, null);
    }

    private final CaptureDao createInventoryDao(Context context) {
        return AppDatabases.Companion.getInstance(context).getCaptureDatabase2().getCaptureDao();
    }

    private final CaptureCountApi createConfigProvider() {
        return ApiClient.Companion.getInstance().getStatusApi();
    }

    private final TransactionApi createPreferencesStore() {
        return ApiClient.Companion.getInstance().getPortalApi();
    }

    /**
     * Maps a capture id to its string label through the scheduler's identifierToString, so labels
     * match what the scheduler produces.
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
        public Object invoke(Object p1) {
            return label((CaptureIdentifier) p1);
        }
    }

    /**
     * Reads the wall clock on every invoke instead of fixing a time when the repository is built.
     */
    static final class TimestampProvider extends Lambda implements Function0 {
        public static final TimestampProvider instance = new TimestampProvider();

        TimestampProvider() {
            super(0);
        }

        @Override
        public final Long invoke() {
            return System.currentTimeMillis();
        }
    }
}
