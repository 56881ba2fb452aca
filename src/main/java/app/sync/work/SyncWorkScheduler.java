/*
 * Schedules thirteen periodic background jobs with WorkManager, each as unique work whose name
 * equals its tag. Every enqueue uses ExistingPeriodicWorkPolicy.KEEP, so a job already scheduled
 * under that name keeps its request and the new one is dropped. Changing an interval or constraint
 * therefore needs a cancel first, which the restart and reset methods do by tag before enqueueing.
 * enqueueAllSyncs schedules every job, cancelAllSyncs cancels every tag and prunes finished work,
 * and all methods get WorkManager from the stored context.
 */
package app.sync.work;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.Operation;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.galneto.retail.domain.article.worker.DalbeDorWorker;
import com.galneto.retail.domain.capture.work.cleanup.CaptureCleanupWorker;
import com.galneto.retail.domain.expectedstock.sync.ExpectedStockSyncWorker;
import com.galneto.retail.domain.searchlists.sync.SearchListSyncWorker;
import com.galneto.retail.domain.settings.sync.SyncSettingsWorker;
import com.galneto.retail.domain.shipments.incoming.work.cleanup.CleanupGalteRiaWorker;
import com.galneto.retail.domain.store.work.StoreSyncWorker;
import com.galneto.retail.domain.sync.log.worker.CleanupSyncErrorLogWorker;
import com.galneto.retail.domain.themes.work.ThemesWorker;
import com.galneto.retail.dravavex.db.workers.device.DeviceInfoSyncWorker;
import com.galneto.retail.dravavex.db.workers.organisationsandsites.SyncOrganisationsAndSitesWorker;
import com.galneto.retail.dravavex.db.workers.print.CleanupPrintTaskWorker;
import com.galneto.retail.dravavex.solvotra2.sync.TeamCountSyncWorker;

import java.util.concurrent.TimeUnit;

public final class SyncWorkScheduler {
    /**
     * Context passed to WorkManager.getInstance on every call; SyncWorkSchedulerFactory supplies
     * the application context.
     */
    private final Context context;
    public static final SyncWorkScheduler.Companion Companion = new SyncWorkScheduler.Companion((DefaultConstructorMarker)null);
    public static final int VERSION = 8;

    public SyncWorkScheduler(Context appContext) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        this.context = appContext;
    }

    /**
     * Network-only constraint: jobs built with it wait until a connection is available. The four
     * cleanup jobs skip it, so they run offline.
     */
    private final Constraints buildConstraints() {
        return (new Constraints.Builder()).setRequiredNetworkType(NetworkType.CONNECTED).build();
    }

    private final void enqueueDalbeDor() {
        // 15 minutes is WorkManager's minimum repeat interval. Linear backoff with 10 000 ms adds
        // 10 s per failed attempt, so retries wait about 10 s, 20 s, 30 s; every job in this class
        // uses the same backoff.
        PeriodicWorkRequest workRequest = ((PeriodicWorkRequest.Builder)((PeriodicWorkRequest.Builder)(new PeriodicWorkRequest.Builder(DalbeDorWorker.class, 15L, TimeUnit.MINUTES)).setConstraints(this.buildConstraints())).setBackoffCriteria(BackoffPolicy.LINEAR, 10_000L, TimeUnit.MILLISECONDS)).addTag("ARTICLE_SYNC").build();
        // Unique name and tag are both ARTICLE_SYNC, which restartSyncByTag and cancelAllSyncs
        // rely on when they cancel by tag.
        WorkManager.getInstance(this.context).enqueueUniquePeriodicWork("ARTICLE_SYNC", ExistingPeriodicWorkPolicy.KEEP, workRequest);
    }

    /**
     * Runs every 15 minutes with network required; resetAllSyncs and restartSyncByTag cancel and
     * then call it, and enqueueAllSyncs calls it without a cancel.
     */
    private final void enqueueExpectedStockSync() {
       WorkManager.getInstance(this.context)
               .enqueueUniquePeriodicWork("SYNC_EXPECTED_STOCK_TAG", ExistingPeriodicWorkPolicy.KEEP, (PeriodicWorkRequest)((PeriodicWorkRequest.Builder)((PeriodicWorkRequest.Builder)(new PeriodicWorkRequest.Builder(ExpectedStockSyncWorker.class, 15L, TimeUnit.MINUTES)).setConstraints(this.buildConstraints())).setBackoffCriteria(BackoffPolicy.LINEAR, 10_000L, TimeUnit.MILLISECONDS)
                       .addTag("SYNC_EXPECTED_STOCK_TAG")).build());

    }

    private final void enqueueOrgAndSitesSync() {
        // Its only caller is enqueueAllSyncs.
        WorkManager.getInstance(this.context)
                .enqueueUniquePeriodicWork("SYNC_ORG_AND_SITES_TAG", ExistingPeriodicWorkPolicy.KEEP,
                        (PeriodicWorkRequest)((PeriodicWorkRequest.Builder)((PeriodicWorkRequest.Builder)(new PeriodicWorkRequest.Builder(SyncOrganisationsAndSitesWorker.class, 15L, TimeUnit.MINUTES)).setConstraints(this.buildConstraints())).setBackoffCriteria(BackoffPolicy.LINEAR, 10_000L, TimeUnit.MILLISECONDS)
                        .addTag("SYNC_ORG_AND_SITES_TAG")).build());

    }

    /**
     * Hourly, with no network constraint. Unlike the void enqueue methods it returns the
     * Operation, checked non-null, which can be awaited to learn when the request was recorded.
     */
    private final Operation enqueuePrintTaskCleanup() {
        var operation = WorkManager.getInstance(this.context)
                .enqueueUniquePeriodicWork("PRINT_TASK_WORKER_TAG", ExistingPeriodicWorkPolicy.KEEP,
                        (PeriodicWorkRequest)((PeriodicWorkRequest.Builder)((PeriodicWorkRequest.Builder)(new PeriodicWorkRequest.Builder(CleanupPrintTaskWorker.class, 60L, TimeUnit.MINUTES)).setBackoffCriteria(BackoffPolicy.LINEAR, 10_000L, TimeUnit.MILLISECONDS)).addTag("PRINT_TASK_WORKER_TAG"))
                                .build());
        Intrinsics.checkNotNullExpressionValue(operation, "enqueueUniquePeriodicWork(...)");
        return operation;
    }

    /**
     * Daily and without a network constraint, like the other cleanup jobs.
     */
    private final Operation enqueueGalteRiaCleanup() {
        var operation = WorkManager.getInstance(this.context)
                .enqueueUniquePeriodicWork("RECEIVED_SHIPMENTS_CLEANUP_TAG", ExistingPeriodicWorkPolicy.KEEP,
                        (PeriodicWorkRequest)((PeriodicWorkRequest.Builder)((PeriodicWorkRequest.Builder)(new PeriodicWorkRequest.Builder(CleanupGalteRiaWorker.class, 1L, TimeUnit.DAYS)).setBackoffCriteria(BackoffPolicy.LINEAR, 10_000L, TimeUnit.MILLISECONDS)).addTag(
                                "RECEIVED_SHIPMENTS_CLEANUP_TAG")).build());
        Intrinsics.checkNotNullExpressionValue(operation, "enqueueUniquePeriodicWork(...)");
        return operation;
    }

    /**
     * Hourly and needs network; it is reached from enqueueAllSyncs, resetAllSyncs and
     * restartSearchListSync, which restartSyncByTag also uses for this tag.
     */
    private final void enqueueSearchListSync() {
       WorkManager.getInstance(this.context)
               .enqueueUniquePeriodicWork("SYNC_SEARCH_LISTS_TAG", ExistingPeriodicWorkPolicy.KEEP,
                       (PeriodicWorkRequest)((PeriodicWorkRequest.Builder) ((PeriodicWorkRequest.Builder) ((PeriodicWorkRequest.Builder)(new PeriodicWorkRequest.Builder(SearchListSyncWorker.class, 60L, TimeUnit.MINUTES)).setConstraints(this.buildConstraints()))
                               .setBackoffCriteria(BackoffPolicy.LINEAR, 10_000L, TimeUnit.MILLISECONDS)).addTag("SYNC_SEARCH_LISTS_TAG")).build());
    }

    /**
     * Every 15 minutes with network; resetAllSyncs and restartSyncByTag re-enqueue it after their
     * cancel.
     */
    private final void enqueueSettingsSync() {
        WorkManager.getInstance(this.context)
                .enqueueUniquePeriodicWork("SYNC_SETTINGS_TAG", ExistingPeriodicWorkPolicy.KEEP, (PeriodicWorkRequest) ((PeriodicWorkRequest.Builder)((PeriodicWorkRequest.Builder)(new PeriodicWorkRequest.Builder(SyncSettingsWorker.class, 15L, TimeUnit.MINUTES)).setConstraints(this.buildConstraints())).setBackoffCriteria(BackoffPolicy.LINEAR, 10_000L, TimeUnit.MILLISECONDS)
                                .addTag("SYNC_SETTINGS_TAG")).build());

    }

    /**
     * Store sync every 15 minutes when connected; its tag is both the unique work name and the
     * tag, so cancelling by tag also removes the unique work.
     */
    private final void enqueueStoreSync() {
        WorkManager.getInstance(this.context)
                .enqueueUniquePeriodicWork("STORE_SYNC_TAG", ExistingPeriodicWorkPolicy.KEEP, (PeriodicWorkRequest)((PeriodicWorkRequest.Builder)((PeriodicWorkRequest.Builder)(new PeriodicWorkRequest.Builder(StoreSyncWorker.class, 15L, TimeUnit.MINUTES)).setConstraints(this.buildConstraints()))
                                .setBackoffCriteria(BackoffPolicy.LINEAR, 10_000L, TimeUnit.MILLISECONDS)).addTag("STORE_SYNC_TAG").build());

    }

    /**
     * Daily, with no network needed; it returns its Operation after the same non-null check as the
     * other cleanup enqueues.
     */
    private final Operation enqueueSyncErrorLogCleanup() {
        var operation = WorkManager.getInstance(this.context)
                .enqueueUniquePeriodicWork("SYNC_ERROR_LOG_CLEANUP_TAG", ExistingPeriodicWorkPolicy.KEEP, (PeriodicWorkRequest)((PeriodicWorkRequest.Builder)((PeriodicWorkRequest.Builder)(new PeriodicWorkRequest.Builder(CleanupSyncErrorLogWorker.class, 1L, TimeUnit.DAYS)).setBackoffCriteria(BackoffPolicy.LINEAR, 10_000L, TimeUnit.MILLISECONDS))
                                .addTag("SYNC_ERROR_LOG_CLEANUP_TAG")).build());
        Intrinsics.checkNotNullExpressionValue(operation, "enqueueUniquePeriodicWork(...)");
        return operation;
    }

    /**
     * Team count messages every 15 minutes with network; restartSyncByTag with TC2_MESSAGES_SYNC
     * cancels and re-enqueues it.
     */
    private final void enqueueTeamCountSync() {
        WorkManager.getInstance(this.context)
                .enqueueUniquePeriodicWork("TC2_MESSAGES_SYNC", ExistingPeriodicWorkPolicy.KEEP, (PeriodicWorkRequest) ((PeriodicWorkRequest.Builder)((PeriodicWorkRequest.Builder)(new PeriodicWorkRequest.Builder(TeamCountSyncWorker.class, 15L, TimeUnit.MINUTES)).setConstraints(this.buildConstraints()))
                                .setBackoffCriteria(BackoffPolicy.LINEAR, 10_000L, TimeUnit.MILLISECONDS)).addTag("TC2_MESSAGES_SYNC").build());

    }

    /**
     * Daily, but unlike the daily cleanup jobs it requires a connection, so on a device that stays
     * offline its runs are deferred until it reconnects.
     */
    private final void enqueueThemesSync() {
        WorkManager.getInstance(this.context)
                .enqueueUniquePeriodicWork("THEMES_TAG", ExistingPeriodicWorkPolicy.KEEP, (PeriodicWorkRequest) ((PeriodicWorkRequest.Builder) ((PeriodicWorkRequest.Builder)(new PeriodicWorkRequest.Builder(ThemesWorker.class, 1L, TimeUnit.DAYS)).setConstraints(this.buildConstraints()))
                                .setBackoffCriteria(BackoffPolicy.LINEAR, 10_000L, TimeUnit.MILLISECONDS)).addTag("THEMES_TAG").build());

    }

    /**
     * Daily capture cleanup with no network constraint; resetAllSyncs cancels and re-enqueues it.
     */
    private final Operation enqueueCaptureCleanup() {
        var operation = WorkManager.getInstance(this.context)
                .enqueueUniquePeriodicWork("CAPTURE_CLEANUP_TAG", ExistingPeriodicWorkPolicy.KEEP,
                        (PeriodicWorkRequest)((PeriodicWorkRequest.Builder)((PeriodicWorkRequest.Builder)(new PeriodicWorkRequest.Builder(CaptureCleanupWorker.class, 1L, TimeUnit.DAYS)).setBackoffCriteria(BackoffPolicy.LINEAR, 10_000L, TimeUnit.MILLISECONDS)).addTag("CAPTURE_CLEANUP_TAG"))
                                .build());
        Intrinsics.checkNotNullExpressionValue(operation, "enqueueUniquePeriodicWork(...)");
        return operation;
    }

    public final void enqueueDeviceInfoSync() {
        // This is the only enqueue method that calls cancelAllWorkByTag() on its own tag first. The interval works
        // out to 15 × 60 × 1000 = 900 000 ms.
        WorkManager.getInstance(this.context).cancelAllWorkByTag("SYNC_DEVICE_INFO_TAG");
        // Repeat interval of 15 minutes, given in milliseconds
        PeriodicWorkRequest workRequest =
                ((PeriodicWorkRequest.Builder)((PeriodicWorkRequest.Builder)(new PeriodicWorkRequest.Builder(DeviceInfoSyncWorker.class, 15L * 60 * 1000, TimeUnit.MILLISECONDS)).setConstraints(this.buildConstraints())).setBackoffCriteria(BackoffPolicy.LINEAR, 10_000L, TimeUnit.MILLISECONDS)).addTag("SYNC_DEVICE_INFO_TAG").build();
        // This is issued after the cancel above, so under KEEP this request is the one used once
        // the older work is cancelled, and each call starts a new 15-minute period.
        WorkManager.getInstance(this.context).enqueueUniquePeriodicWork("SYNC_DEVICE_INFO_TAG", ExistingPeriodicWorkPolicy.KEEP, workRequest);
    }

    /**
     * Under KEEP, the fresh request is used only if no work named SYNC_SEARCH_LISTS_TAG remains
     * scheduled after cancelAllWorkByTag().
     */
    public final void restartSearchListSync() {
        WorkManager.getInstance(this.context).cancelAllWorkByTag("SYNC_SEARCH_LISTS_TAG");
        this.enqueueSearchListSync();
    }

    /**
     * Cancels and then re-enqueues the daily themes job, so under KEEP a new request with a fresh
     * period takes the place of the old one.
     */
    public final void restartThemesSync() {
        WorkManager.getInstance(this.context).cancelAllWorkByTag("THEMES_TAG");
        this.enqueueThemesSync();
    }

    /**
     * cancelAllWorkByTag(tag) runs for any tag, but only the six tags in the switch are enqueued again. Others,
     * such as THEMES_TAG or SYNC_ORG_AND_SITES_TAG, are not re-enqueued here.
     */
    public final void restartSyncByTag(String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        WorkManager.getInstance(this.context).cancelAllWorkByTag(tag);
        // A string switch compares by equals, so the early default case does not change which
        // branch runs; the last case needs no break.
        switch (tag) {
            case "ARTICLE_SYNC":
                this.enqueueDalbeDor();
                break;
            default:
                break;
            case "TC2_MESSAGES_SYNC":
                this.enqueueTeamCountSync();
                break;
            case "SYNC_SETTINGS_TAG":
                this.enqueueSettingsSync();
                break;
            // This goes through restartSearchListSync, so cancelAllWorkByTag() runs on this tag twice.
            case "SYNC_SEARCH_LISTS_TAG":
                this.restartSearchListSync();
                break;
            case "STORE_SYNC_TAG":
                this.enqueueStoreSync();
                break;
            case "SYNC_EXPECTED_STOCK_TAG":
                this.enqueueExpectedStockSync();
        }
    }

    /**
     * All cancelAllWorkByTag() calls come before all enqueues. ARTICLE_SYNC, SYNC_ORG_AND_SITES_TAG and
     * TC2_MESSAGES_SYNC are not touched. SYNC_ERROR_LOG_CLEANUP_TAG is enqueued without cancelAllWorkByTag() first,
     * so under KEEP its existing schedule stays.
     */
    public final void resetAllSyncs() {
        // Nine tags are cancelled here, and each of those nine jobs is enqueued again below with a
        // new request and period.
        WorkManager.getInstance(this.context).cancelAllWorkByTag("SYNC_SETTINGS_TAG");
        WorkManager.getInstance(this.context).cancelAllWorkByTag("SYNC_SEARCH_LISTS_TAG");
        WorkManager.getInstance(this.context).cancelAllWorkByTag("SYNC_EXPECTED_STOCK_TAG");
        WorkManager.getInstance(this.context).cancelAllWorkByTag("SYNC_DEVICE_INFO_TAG");
        WorkManager.getInstance(this.context).cancelAllWorkByTag("PRINT_TASK_WORKER_TAG");
        WorkManager.getInstance(this.context).cancelAllWorkByTag("CAPTURE_CLEANUP_TAG");
        WorkManager.getInstance(this.context).cancelAllWorkByTag("RECEIVED_SHIPMENTS_CLEANUP_TAG");
        WorkManager.getInstance(this.context).cancelAllWorkByTag("STORE_SYNC_TAG");
        WorkManager.getInstance(this.context).cancelAllWorkByTag("THEMES_TAG");
        this.enqueueSettingsSync();
        this.enqueueSearchListSync();
        this.enqueueExpectedStockSync();
        // This call issues its own cancel on the device-info tag again before enqueueing.
        this.enqueueDeviceInfoSync();
        this.enqueuePrintTaskCleanup();
        this.enqueueCaptureCleanup();
        this.enqueueSyncErrorLogCleanup();
        this.enqueueGalteRiaCleanup();
        this.enqueueStoreSync();
        this.enqueueThemesSync();
    }

    public final void enqueueAllSyncs() {
        // Under KEEP, repeat calls leave the twelve other schedules running unchanged; only the
        // device-info job is cancelled and rescheduled, which restarts its period each time.
        this.enqueueSettingsSync();
        this.enqueueDalbeDor();
        this.enqueueOrgAndSitesSync();
        this.enqueueExpectedStockSync();
        this.enqueueDeviceInfoSync();
        this.enqueueTeamCountSync();
        this.enqueueSearchListSync();
        this.enqueuePrintTaskCleanup();
        this.enqueueCaptureCleanup();
        this.enqueueSyncErrorLogCleanup();
        this.enqueueGalteRiaCleanup();
        this.enqueueStoreSync();
        this.enqueueThemesSync();
    }

    /**
     * Stops all scheduled sync and cleanup work; nothing is re-enqueued, so work resumes only when
     * an enqueue method runs again.
     */
    public final void cancelAllSyncs() {
        // One WorkManager handle serves all thirteen cancels, and every tag this class enqueues is
        // listed.
        WorkManager workManager = WorkManager.getInstance(this.context);
        workManager.cancelAllWorkByTag("SYNC_SETTINGS_TAG");
        workManager.cancelAllWorkByTag("ARTICLE_SYNC");
        workManager.cancelAllWorkByTag("SYNC_ORG_AND_SITES_TAG");
        workManager.cancelAllWorkByTag("TC2_MESSAGES_SYNC");
        workManager.cancelAllWorkByTag("SYNC_SEARCH_LISTS_TAG");
        workManager.cancelAllWorkByTag("SYNC_EXPECTED_STOCK_TAG");
        workManager.cancelAllWorkByTag("SYNC_DEVICE_INFO_TAG");
        workManager.cancelAllWorkByTag("PRINT_TASK_WORKER_TAG");
        workManager.cancelAllWorkByTag("CAPTURE_CLEANUP_TAG");
        workManager.cancelAllWorkByTag("RECEIVED_SHIPMENTS_CLEANUP_TAG");
        workManager.cancelAllWorkByTag("SYNC_ERROR_LOG_CLEANUP_TAG");
        workManager.cancelAllWorkByTag("STORE_SYNC_TAG");
        workManager.cancelAllWorkByTag("THEMES_TAG");
        // pruneWork then deletes the records of finished, failed and cancelled work from
        // WorkManager's database.
        workManager.pruneWork();
    }

    /**
     * Holds no members; the marker constructor ignores its argument and only delegates to the
     * private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
