/*
 * Assembles the SyncRepository and every sync task it runs, wiring each task to its database
 * access, WorkManager, sync-date tracking, error logging and date formatting.
 * provideSyncRepository is the only public entry point. It always builds three download tasks
 * directly, then appends the tasks that SyncRepositoryMapper returns. The mapper receives factory
 * lambdas rather than built tasks, so a task is created only when the mapper invokes its lambda.
 * Each factory calls the helpers anew, so every task gets its own formatter lambda and its own
 * SyncTaskDateRepository instance, and the restartSync callback is passed into each task that
 * takes a restart hook.
 */
package com.galneto.retail.domain.sync

import android.app.Application
import android.content.Context
import android.text.format.DateFormat

import androidx.work.WorkManager

import app.resources5.FilterRepositoryProvider
import com.galneto.retail.data.db.DataModule
import app.shipment3.GalteRiaDao
import app.shipment3.GalteRiaDaoImpl
import com.galneto.retail.domain.expectedstock.sync.load.ExpectedStockSyncProgressWatcherModule
import com.galneto.retail.domain.searchlists.sync.load.SearchListSyncProgressWatcherModule
import com.galneto.retail.domain.settings.SettingsRepositoryModule
import com.galneto.retail.domain.site.legacy.SiteRepositoryModule
import app.sync.SyncErrorLogRepository
import com.galneto.retail.domain.sync.log.SyncErrorLogRepositoryModule
import com.galneto.retail.domain.sync.task.download.DalbeDorTask
import com.galneto.retail.domain.sync.task.download.ExpectedStockSyncTask
import com.galneto.retail.domain.sync.task.download.ManagedSettingsSyncTask
import com.galneto.retail.domain.sync.task.download.SearchListSyncTask
import com.galneto.retail.domain.sync.task.upload.IncomingShipmentSyncTask
import com.galneto.retail.domain.sync.task.upload.OutgoingShipmentSyncTask
import com.galneto.retail.domain.sync.task.upload.TeamCountSyncTask
import com.galneto.retail.domain.sync.task.upload.capture.CaptureSyncTaskManager
import com.galneto.retail.domain.sync.task.upload.capture.DestroySyncTask
import com.galneto.retail.domain.sync.task.upload.capture.MoveSyncTask
import com.galneto.retail.domain.sync.task.upload.capture.OffSiteSyncTask
import com.galneto.retail.domain.sync.task.upload.capture.PrintSyncTask
import com.galneto.retail.domain.sync.task.upload.capture.ProgramSyncTask
import app.dramenix.CaptureItemMapper as CaptureLogRepository
import app.dramenix.ReceivedShipmentListMapper as IncomingShipmentLogRepository
import com.galneto.retail.domain.work.WorkRepositoryModule
import app.tdt.TdtModuleProvider
import app.article6.ArticleStore
import app.site4.SiteRepositoryProvider

object SyncRepositoryModule {

    /**
     * Builds one formatter and hands that same lambda to both the date repository and the task, so
     * the dates the repository records and the dates the task renders use the same format.
     */
    private fun createDalbeDorTask(
        application: Application,
        restartSync: (String) -> Unit,
    ): DalbeDorTask {
        // Created once here rather than inline, because it is needed twice below.
        val dateFormatter = createDateFormatter(application)
        return DalbeDorTask(
            articleRepository = ArticleStore.getDatabase(application),
            syncTaskDateRepository = createSyncTaskDateRepository(application, dateFormatter),
            syncErrorLogRepository = createSyncErrorLogRepository(application),
            formatDateTime = dateFormatter,
            restartTask = restartSync,
        )
    }

    /**
     * The five capture tasks (destroy, move, off-site, print, program) are built the same way.
     * Each call creates its own CaptureSyncTaskManager and capture log repository, so none of them
     * share these objects.
     */
    private fun createDestroySyncTask(application: Application) =
        DestroySyncTask(
            captureSyncTaskManager = createCaptureSyncTaskManager(application),
            captureLogRepository = createCaptureLogRepository(application),
        )

    /**
     * Follows the same single-formatter pattern as the DalbeDor task, adding the expected-stock
     * progress watcher and the DAO from the expected-stock database.
     */
    private fun createExpectedStockSyncTask(
        application: Application,
        restartSync: (String) -> Unit,
    ): ExpectedStockSyncTask {
        val dateFormatter = createDateFormatter(application)
        return ExpectedStockSyncTask(
            progressWatcher = ExpectedStockSyncProgressWatcherModule.getExpectedStockSyncWatcher(application),
            expectedStockDao = DataModule.getInstance(application).provideExpectedStockDatabase().expectedStockDao(),
            dateRepository = createSyncTaskDateRepository(application, dateFormatter),
            errorLogRepository = createSyncErrorLogRepository(application),
            formatDateTime = dateFormatter,
            restartTask = restartSync,
        )
    }

    /**
     * Reads the shipments database through two routes. The task gets the DAO generated by the
     * database, while the log repository gets a GalteRiaDaoImpl wrapping that same database
     * instance.
     */
    private fun createIncomingShipmentSyncTask(application: Application): IncomingShipmentSyncTask {
        val database = DataModule.getInstance(application).provideShipmentsDatabase()
        val dao = database.incomingShipmentLocalGalteRiaDao()

        val workManager = WorkManager.getInstance(application)
        // The formatter is created inline and used only by the date repository, because this task
        // takes no formatter of its own.
        val syncTaskDateRepository = createSyncTaskDateRepository(application, createDateFormatter(application))
        // Named arguments are used here because the helper's parameter order puts the DAO before
        // the application.
        val incomingShipmentLogRepository = createIncomingShipmentLogRepository(
            localReceivedShipmentDao = GalteRiaDaoImpl(database),
            application = application,
        )
        return IncomingShipmentSyncTask(
            workManager = workManager,
            syncTaskDateRepository = syncTaskDateRepository,
            localGalteRiaDao = dao,
            logRepository = incomingShipmentLogRepository,
        )
    }

    /**
     * Like the other restartable tasks, this one receives restartSync and an error log repository.
     * It gets no formatter directly, only through its date repository.
     */
    private fun createManagedSettingsSyncTask(
        application: Application,
        restartSync: (String) -> Unit,
    ) =
        ManagedSettingsSyncTask(
            workManager = WorkManager.getInstance(application),
            settingsRepository = SettingsRepositoryModule.provideRepository(application),
            syncTaskDateRepository = createSyncTaskDateRepository(application, createDateFormatter(application)),
            syncErrorLogRepository = createSyncErrorLogRepository(application),
            restartTask = restartSync,
        )

    /**
     * Called once per capture task, so each capture task ends up with a separate manager holding
     * its own work repository and date repository.
     */
    private fun createCaptureSyncTaskManager(application: Application) =
        CaptureSyncTaskManager(
            workManager = WorkManager.getInstance(application),
            workRepository = WorkRepositoryModule.createWorkRepository(application),
            syncTaskDateRepository = createSyncTaskDateRepository(application, createDateFormatter(application)),
        )

    private fun createMoveSyncTask(application: Application) =
        MoveSyncTask(
            captureSyncTaskManager = createCaptureSyncTaskManager(application),
            captureLogRepository = createCaptureLogRepository(application),
        )

    private fun createOffSiteSyncTask(application: Application) =
        OffSiteSyncTask(
            captureSyncTaskManager = createCaptureSyncTaskManager(application),
            captureLogRepository = createCaptureLogRepository(application),
        )

    /**
     * Arguments are passed by position, so they must stay in the constructor's order: WorkManager
     * first, then the date repository.
     */
    private fun createOutgoingShipmentSyncTask(application: Application): OutgoingShipmentSyncTask {
        val workManager = WorkManager.getInstance(application)
        val syncTaskDateRepository = createSyncTaskDateRepository(application, createDateFormatter(application))
        return OutgoingShipmentSyncTask(workManager, syncTaskDateRepository)
    }

    private fun createPrintSyncTask(application: Application) =
        PrintSyncTask(
            captureSyncTaskManager = createCaptureSyncTaskManager(application),
            captureLogRepository = createCaptureLogRepository(application),
        )

    private fun createProgramSyncTask(application: Application) =
        ProgramSyncTask(
            captureSyncTaskManager = createCaptureSyncTaskManager(application),
            captureLogRepository = createCaptureLogRepository(application),
        )

    /**
     * Mirrors the expected-stock factory: one shared formatter, a progress watcher from its
     * module, and the DAO from the search-list database.
     */
    private fun createSearchListSyncTask(
        application: Application,
        restartSync: (String) -> Unit,
    ): SearchListSyncTask {
        val dateFormatter = createDateFormatter(application)
        return SearchListSyncTask(
            syncWatcher = SearchListSyncProgressWatcherModule.getSearchListSyncWatcher(application),
            searchListsDao = DataModule.getInstance(application).provideSearchListDatabase().searchListsDao,
            syncTaskDateRepository = createSyncTaskDateRepository(application, dateFormatter),
            syncErrorLogRepository = createSyncErrorLogRepository(application),
            formatDateTime = dateFormatter,
            restartTask = restartSync,
        )
    }

    /**
     * The callback arrives as startSyncTask but is passed as the task's restartTask. The mapper
     * supplies the same restartSync given to provideSyncRepository.
     */
    private fun createTeamCountSyncTask(
        application: Application,
        startSyncTask: (String) -> Unit,
    ): TeamCountSyncTask {
        val workManager = WorkManager.getInstance(application)
        val queuedMessagesDao = DataModule.getInstance(application).provideQueuedMessagesDatabase().queuedMessageDao()
        val syncTaskDateRepository = createSyncTaskDateRepository(application, createDateFormatter(application))
        return TeamCountSyncTask(
            workManager = workManager,
            queuedMessageDao = queuedMessagesDao,
            syncTaskDateRepository = syncTaskDateRepository,
            restartTask = startSyncTask,
        )
    }

    /**
     * Combines the capture DAO, string resources, the tdt module, the article database, a site
     * repository and a fresh formatter. Each of the five capture tasks calls this separately.
     */
    private fun createCaptureLogRepository(application: Application): CaptureLogRepository {
        val textProvider = FilterRepositoryProvider.provideStringResources(application)
        return CaptureLogRepository(
            captureDao = DataModule.getInstance(application).provideCaptureDatabase().captureDao(),
            textProvider = textProvider,
            tdt = TdtModuleProvider.getInstance().module,
            articleRepo = ArticleStore.instance.getDatabase(application),
            siteRepository = SiteRepositoryProvider.getInstance().createSiteRepository(),
            formatDateTime = createDateFormatter(application),
        )
    }

    /**
     * Takes the DAO as a parameter rather than building it, so the caller decides which DAO
     * implementation and database the log reads from.
     */
    private fun createIncomingShipmentLogRepository(
        localReceivedShipmentDao: GalteRiaDao,
        application: Application,
    ): IncomingShipmentLogRepository {
        val textProvider = FilterRepositoryProvider.provideStringResources(application)
        return IncomingShipmentLogRepository(
            localGalteRiaDao = localReceivedShipmentDao,
            textProvider = textProvider,
            siteRepository = SiteRepositoryProvider.getInstance().createSiteRepository(),
            formatDateTime = createDateFormatter(application),
        )
    }

    /**
     * Every task argument is a lambda that runs its factory only when the mapper invokes it. The
     * settings repository is the only argument built eagerly.
     */
    private fun createSyncRepositoryMapper(
        application: Application,
        restartSync: (String) -> Unit,
    ) =
        SyncRepositoryMapper(
            settingsRepository = SettingsRepositoryModule.provideRepository(application),
            teamCountSyncTask = { createTeamCountSyncTask(application, restartSync) },
            incomingShipmentSyncTask = { createIncomingShipmentSyncTask(application) },
            moveSyncTask = { createMoveSyncTask(application) },
            destroySyncTask = { createDestroySyncTask(application) },
            programSyncTask = { createProgramSyncTask(application) },
            printSyncTask = { createPrintSyncTask(application) },
            offSiteSyncTask = { createOffSiteSyncTask(application) },
            searchListSyncTask = { createSearchListSyncTask(application, restartSync) },
            outgoingShipmentSyncTask = { createOutgoingShipmentSyncTask(application) },
        )

    /**
     * Pairs a work repository with the given formatter. Callers pass the same formatter they give
     * their task when both must format alike.
     */
    private fun createSyncTaskDateRepository(application: Application, formatDateTime: (Long) -> String) =
        SyncTaskDateRepository(
            workRepo = WorkRepositoryModule.createWorkRepository(application),
            formatDateTime = formatDateTime,
        )

    /**
     * Each call builds a complete new set of tasks and collaborators. The list order is DalbeDor,
     * expected stock and managed settings, followed by the mapper's tasks in the order the mapper
     * returns them.
     */
    fun provideSyncRepository(application: Application, restartSync: (String) -> Unit): SyncRepository {
        val syncRepositoryMapper = createSyncRepositoryMapper(application, restartSync)
        val syncTasks = mutableListOf<SyncTask>(
            createDalbeDorTask(application, restartSync),
            createExpectedStockSyncTask(application, restartSync),
            createManagedSettingsSyncTask(application, restartSync)
        ).apply {
            // Runs after the three fixed tasks are in the list, so the mapper's tasks always come
            // after them.
            addAll(syncRepositoryMapper.mapEnabledFeaturesSyncTasks())
        }

        return SyncRepository(
            syncTaskList = syncTasks,
        )
    }

    /**
     * The medium date format and the time format are looked up from the context on every
     * invocation, so later changes to the device's date or 12/24-hour settings show up on the next
     * call. The result is the date text, one space, then the time text.
     */
    private fun createDateFormatter(appContext: Context): (Long) -> String = { timeInMillis ->
        val mediumDateFormat = DateFormat.getMediumDateFormat(appContext)
        val mediumTimeFormat = DateFormat.getTimeFormat(appContext)
        val dateFormat = mediumDateFormat.format(timeInMillis)
        val tineFormat = mediumTimeFormat.format(timeInMillis)
        "$dateFormat $tineFormat"
    }

    /**
     * Thin delegate, so every factory obtains the error log repository from one place.
     */
    private fun createSyncErrorLogRepository(application: Application): SyncErrorLogRepository {
        return SyncErrorLogRepositoryModule.provideSyncLogRepository(application)
    }

    const val DASH = "-"
}
