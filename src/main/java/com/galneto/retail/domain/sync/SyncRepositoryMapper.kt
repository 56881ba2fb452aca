/*
 * Builds the list of sync tasks for the features that settings mark as enabled. Each task is
 * supplied through a factory lambda, and the lambda is invoked only when its setting is on.
 * Settings are read again on every call, and the tasks come back in a fixed order. The result is
 * an empty list when nothing is enabled.
 */
package com.galneto.retail.domain.sync

import com.galneto.retail.domain.settings.SettingsRepository
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.domain.sync.task.download.SearchListSyncTask
import com.galneto.retail.domain.sync.task.upload.IncomingShipmentSyncTask
import com.galneto.retail.domain.sync.task.upload.OutgoingShipmentSyncTask
import com.galneto.retail.domain.sync.task.upload.TeamCountSyncTask
import com.galneto.retail.domain.sync.task.upload.capture.DestroySyncTask
import com.galneto.retail.domain.sync.task.upload.capture.MoveSyncTask
import com.galneto.retail.domain.sync.task.upload.capture.OffSiteSyncTask
import com.galneto.retail.domain.sync.task.upload.capture.PrintSyncTask
import com.galneto.retail.domain.sync.task.upload.capture.ProgramSyncTask

/**
 * The dependencies are factories rather than instances, so the task of a disabled feature is never
 * requested through this class.
 */
class SyncRepositoryMapper(
    private val settingsRepository: SettingsRepository,
    private val teamCountSyncTask: () -> TeamCountSyncTask,
    private val incomingShipmentSyncTask: () -> IncomingShipmentSyncTask,
    private val moveSyncTask: () -> MoveSyncTask,
    private val destroySyncTask: () -> DestroySyncTask,
    private val programSyncTask: () -> ProgramSyncTask,
    private val printSyncTask: () -> PrintSyncTask,
    private val offSiteSyncTask: () -> OffSiteSyncTask,
    private val searchListSyncTask: () -> SearchListSyncTask,
    private val outgoingShipmentSyncTask: () -> OutgoingShipmentSyncTask
) {

    /**
     * Every call re-reads the settings and invokes the factories of the enabled tasks again.
     */
    fun mapEnabledFeaturesSyncTasks(): List<SyncTask> {
        val enabledTasks = mutableListOf<SyncTask>()

        if (settingsRepository.get(Settings.IsCountEnabled)) enabledTasks.add(
            teamCountSyncTask()
        )

        if (settingsRepository.get(Settings.IsIncomingShipmentsEnabled)) enabledTasks.add(
            incomingShipmentSyncTask()
        )

        if (settingsRepository.get(Settings.IsMoveEnabled)) enabledTasks.add(
            moveSyncTask()
        )

        if (settingsRepository.get(Settings.IsDestroyEnabled)) enabledTasks.add(
            destroySyncTask()
        )

        if (settingsRepository.get(Settings.IsProgramEnabled)) enabledTasks.add(
            programSyncTask()
        )

        // The print task is added once when either print setting is on. Having both settings true
        // does not add it twice.
        if (settingsRepository.get(Settings.IsPrintEnabled) ||
            settingsRepository.get(Settings.IsPrintStationEnabled)
        ) enabledTasks.add(
            printSyncTask()
        )

        // The search list task is gated by the prepare setting, not by a setting named after the
        // task itself.
        if (settingsRepository.get(Settings.IsPrepareEnabled)) enabledTasks.add(
            searchListSyncTask()
        )

        if (settingsRepository.get(Settings.IsOutgoingShipmentsEnabled)) enabledTasks.add(
            outgoingShipmentSyncTask()
        )

        if (settingsRepository.get(Settings.IsOffSiteEnabled)) enabledTasks.add(
            offSiteSyncTask()
        )

        // The list order follows the order of these checks, for example count, incoming, move and
        // so on. SyncRepository filters by type while keeping this order.
        return enabledTasks
    }
}
