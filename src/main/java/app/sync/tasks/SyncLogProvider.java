/*
 * Builds the list of sync log entries. Three entries are always created, and a SyncTaskSelector
 * adds more: it gets the settings repository and one supplier per optional task, so it only
 * constructs the tasks it picks. Every factory method builds its dependencies anew on each call,
 * including the timestamp formatter, the elapsed-time formatter and the WorkManager lookup. Tasks
 * therefore share only what the providers and singletons they call hand back. The restartSync
 * callback is passed unchanged to each task whose constructor takes it.
 */
package app.sync.tasks;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import androidx.work.WorkManager;

import android.app.Application;
import android.content.Context;
import android.text.format.DateFormat;

import app.article.sync.DalbeDorTask;
import app.article.sync.ExpectedStockSyncTask;
import app.article.sync.ManagedSettingsSyncTask;
import app.article.sync.SearchListSyncViewModel;
import app.article6.ArticleStore;
import app.database.AppDatabases;
import app.expectedstock4.SyncControllerFactory;
import app.galteria.MessageCountSyncTask;
import app.galteria.GalteRiaUploader;
import app.galteria.ShipmentUploadTask;
import app.dramenix.CaptureItemMapper;
import app.dramenix.ReceivedShipmentListMapper;
import app.resources5.FilterRepositoryProvider;
import app.resources5.StringResources;
import app.searchlists2.SyncComponentProvider;
import app.settings2.SettingsModule;
import app.shipment3.GalteRiaDao;
import app.site4.SiteRepositoryProvider;
import app.sync.SyncErrorLogMapperFactory;
import app.sync.SyncErrorLogRepository;
import app.tdt.TdtModuleProvider;
import app.work.WorkRepositoryProvider;
import capture.sync.CaptureSyncTaskManager;
import capture.sync.DestroySyncTask;
import capture.sync.MoveSyncTask;
import capture.sync.OffsiteSyncTask;
import capture.sync.PrintSyncTask;
import capture.sync.ProgramSyncTask;

import java.util.List;

import kotlinx.coroutines.Dispatchers;

public final class SyncLogProvider {
    /**
     * Single shared instance; the private constructor keeps callers on this field.
     */
    public static final SyncLogProvider instance = new SyncLogProvider();

    private SyncLogProvider() {
    }

    /**
     * Each argument after the settings repository is a lambda, so no optional task is built here;
     * a task is built each time the selector invokes its supplier.
     */
    private SyncTaskSelector createSyncTaskSelector(Application application, Function1 restartSync) {
        return new SyncTaskSelector(SettingsModule.createSettingsRepository(application), () -> {
            return createMessageCountSyncTask(application, restartSync);
        }, () -> {
            return createGalteRiaUploader(application);
        }, () -> {
            return createMoveSyncTask(application);
        }, () -> {
            return createDestroySyncTask(application);
        }, () -> {
            return createProgramSyncTask(application);
        }, () -> {
            return createPrintSyncTask(application);
        }, () -> {
            return createOffsiteSyncTask(application);
        }, () -> {
            return createSearchListSyncViewModel(application, restartSync);
        }, () -> {
            return createShipmentUploadTask(application);
        });
    }

    /**
     * Callers pass the same formatter they give the task itself, so elapsed times and plain
     * timestamps render the same way.
     */
    private ElapsedTimeFormatter createElapsedTimeFormatter(Application application, Function1 timestampFormatter) {
        return new ElapsedTimeFormatter(WorkRepositoryProvider.INSTANCE.provideRepository(application), timestampFormatter);
    }

    /**
     * Entry point: rejects null arguments, then returns the fixed entries followed by whatever the
     * selector reports as enabled.
     */
    public final SyncTaskAggregator createSyncLogs(Application application, Function1 restartSync) {
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(restartSync, "restartSync");
        SyncTaskSelector taskSelector = createSyncTaskSelector(application, restartSync);
        // These three entries are included whatever the settings say, and they come first; the
        // list must be mutable because the selector's tasks are appended next.
        List tasks = CollectionsKt.mutableListOf(new SyncLogState[]{createDalbeDorTask(application, restartSync), createExpectedStockSyncTask(application, restartSync), createManagedSettingsSyncTask(application, restartSync)});
        // Appended in the order getEnabledTasks returns them, so the aggregator sees fixed tasks
        // before optional ones.
        tasks.addAll(taskSelector.getEnabledTasks());
        return new SyncTaskAggregator(tasks);
    }

    private DalbeDorTask createDalbeDorTask(Application application, Function1 restartSync) {
        // One formatter instance feeds both the elapsed-time formatter and the task.
        Function1 timestampFormatter = createTimestampFormatter(application);
        return new DalbeDorTask(ArticleStore.instance.getDatabase(application), createElapsedTimeFormatter(application, timestampFormatter), createSyncErrorLogRepository(application), timestampFormatter, restartSync, Dispatchers.getDefault());
    }

    /**
     * The Destroy, Move, Offsite, Print and Program tasks are all wired the same way, each with
     * its own new CaptureSyncTaskManager and CaptureItemMapper.
     */
    private DestroySyncTask createDestroySyncTask(Application application) {
        return new DestroySyncTask(createCaptureSyncTaskManager(application), createCaptureItemMapper(application));
    }

    private ExpectedStockSyncTask createExpectedStockSyncTask(Application application, Function1 restartSync) {
        Function1 timestampFormatter = createTimestampFormatter(application);
        // The raw DAO from the expected stock database is wrapped in RoomExpectedStockDao before
        // being handed to the task.
        return new ExpectedStockSyncTask(SyncControllerFactory.INSTANCE.create(application), new app.expectedstock8.RoomExpectedStockDao(AppDatabases.Companion.getInstance(application).getExpectedStockDatabase().expectedStockDao()), createElapsedTimeFormatter(application, timestampFormatter), createSyncErrorLogRepository(application), timestampFormatter, restartSync, Dispatchers.getDefault());
    }

    private GalteRiaUploader createGalteRiaUploader(Application application) {
        // The same DAO instance is given to both the uploader and its list mapper, so they read
        // the same shipments database.
        GalteRiaDao galteRiaDao = new app.shipment3.GalteRiaDaoImpl(AppDatabases.Companion.getInstance(application).getShipmentsDatabase());
        WorkManager workManager = WorkManager.getInstance(application);
        // Throws at once if WorkManager.getInstance returned null, rather than failing later
        // inside the task.
        Intrinsics.checkNotNullExpressionValue(workManager, "getInstance(...)");
        // Unlike the other tasks built here, this one runs on the IO dispatcher.
        return new GalteRiaUploader(workManager, createElapsedTimeFormatter(application, createTimestampFormatter(application)), galteRiaDao, createReceivedShipmentListMapper(galteRiaDao, application), Dispatchers.getIO());
    }

    private ManagedSettingsSyncTask createManagedSettingsSyncTask(Application application, Function1 restartSync) {
        WorkManager workManager = WorkManager.getInstance(application);
        Intrinsics.checkNotNullExpressionValue(workManager, "getInstance(...)");
        // This task takes no separate timestamp formatter; dates reach it only through the
        // elapsed-time formatter.
        return new ManagedSettingsSyncTask(workManager, SettingsModule.createSettingsRepository(application), createElapsedTimeFormatter(application, createTimestampFormatter(application)), createSyncErrorLogRepository(application), restartSync, Dispatchers.getDefault());
    }

    private CaptureSyncTaskManager createCaptureSyncTaskManager(Application application) {
        WorkManager workManager = WorkManager.getInstance(application);
        Intrinsics.checkNotNullExpressionValue(workManager, "getInstance(...)");
        // A new manager is built for every capture-type task, so these tasks do not share one
        // manager.
        return new CaptureSyncTaskManager(workManager, WorkRepositoryProvider.INSTANCE.provideRepository(application), createElapsedTimeFormatter(application, createTimestampFormatter(application)), Dispatchers.getDefault());
    }

    private MoveSyncTask createMoveSyncTask(Application application) {
        return new MoveSyncTask(createCaptureSyncTaskManager(application), createCaptureItemMapper(application));
    }

    private OffsiteSyncTask createOffsiteSyncTask(Application application) {
        return new OffsiteSyncTask(createCaptureSyncTaskManager(application), createCaptureItemMapper(application));
    }

    private ShipmentUploadTask createShipmentUploadTask(Application application) {
        WorkManager workManager = WorkManager.getInstance(application);
        Intrinsics.checkNotNullExpressionValue(workManager, "getInstance(...)");
        // Gets neither restartSync nor an error log repository, unlike most other tasks.
        return new ShipmentUploadTask(workManager, createElapsedTimeFormatter(application, createTimestampFormatter(application)), Dispatchers.getDefault());
    }

    private PrintSyncTask createPrintSyncTask(Application application) {
        return new PrintSyncTask(createCaptureSyncTaskManager(application), createCaptureItemMapper(application));
    }

    private ProgramSyncTask createProgramSyncTask(Application application) {
        return new ProgramSyncTask(createCaptureSyncTaskManager(application), createCaptureItemMapper(application));
    }

    private SearchListSyncViewModel createSearchListSyncViewModel(Application application, Function1 restartSync) {
        Function1 timestampFormatter = createTimestampFormatter(application);
        // Sync component and search list DAO come from different providers, but both are keyed by
        // the same application.
        return new SearchListSyncViewModel(SyncComponentProvider.instance.createSyncComponent(application), AppDatabases.Companion.getInstance(application).getSearchListDatabase().getSearchListsDao(), createElapsedTimeFormatter(application, timestampFormatter), createSyncErrorLogRepository(application), timestampFormatter, restartSync, Dispatchers.getDefault());
    }

    private MessageCountSyncTask createMessageCountSyncTask(Application application, Function1 restartSync) {
        WorkManager workManager = WorkManager.getInstance(application);
        Intrinsics.checkNotNullExpressionValue(workManager, "getInstance(...)");
        // Reads queued messages from the queued messages database and can request a restart
        // through restartSync.
        return new MessageCountSyncTask(workManager, AppDatabases.Companion.getInstance(application).getQueuedMessagesDatabase().queuedMessageDao(), createElapsedTimeFormatter(application, createTimestampFormatter(application)), restartSync, Dispatchers.getDefault());
    }

    // Formats a timestamp as the locale's medium date followed by its time.
    private Function1 createTimestampFormatter(Context context) {
        // The formatters are looked up on each call, so the output follows the context's current
        // locale and the 12- or 24-hour setting.
        return new Function1() {
            public final String formatTimestamp(long timestamp) {
                return DateFormat.getMediumDateFormat(context).format(Long.valueOf(timestamp)) + " " + DateFormat.getTimeFormat(context).format(Long.valueOf(timestamp));
            }

            @Override
            public Object invoke(Object value) {
                // The argument is cast to Number, so passing anything that is not a number throws
                // ClassCastException.
                return formatTimestamp(((Number) value).longValue());
            }
        };
    }

    private CaptureItemMapper createCaptureItemMapper(Application application) {
        StringResources stringResources = FilterRepositoryProvider.INSTANCE.provideStringResources(application);
        // A timestamp formatter is built for the mapper itself, separate from any formatter the
        // owning task uses.
        return new CaptureItemMapper(AppDatabases.Companion.getInstance(application).getCaptureDatabase().captureDao(), stringResources, TdtModuleProvider.Companion.getInstance().getModule(), ArticleStore.instance.getDatabase(application), SiteRepositoryProvider.Companion.getSiteRepository().createSiteRepository(), createTimestampFormatter(application), Dispatchers.getDefault());
    }

    private ReceivedShipmentListMapper createReceivedShipmentListMapper(GalteRiaDao galteRiaDao, Application application) {
        return new ReceivedShipmentListMapper(galteRiaDao, FilterRepositoryProvider.INSTANCE.provideStringResources(application), SiteRepositoryProvider.Companion.getSiteRepository().createSiteRepository(), createTimestampFormatter(application), Dispatchers.getDefault());
    }

    private SyncErrorLogRepository createSyncErrorLogRepository(Application application) {
        // The repository is whatever SyncErrorLogMapperFactory.createMapper returns for this
        // application.
        return SyncErrorLogMapperFactory.instance.createMapper(application);
    }
}
