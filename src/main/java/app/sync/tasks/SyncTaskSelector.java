/*
 * Builds the list of sync tasks to run from boolean feature settings, creating a task only when
 * its setting is on. Each task comes from a zero-argument factory held by the selector, so a
 * disabled feature never invokes its factory. The resulting list order is fixed by the checks in
 * getEnabledTasks, not by constructor argument order.
 */
package app.sync.tasks;

import app.settings2.SettingsRepository;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.domain.settings.model.Settings;

import java.util.ArrayList;
import java.util.List;

public final class SyncTaskSelector {
    private final SettingsRepository settingsRepository;
    /**
     * Factories are invoked anew on each getEnabledTasks call, and whatever they return is added
     * to the list as is.
     */
    private final Function0 teamCountSyncTask;
    private final Function0 incomingShipmentSyncTask;
    private final Function0 moveSyncTask;
    private final Function0 destroySyncTask;
    private final Function0 programSyncTask;
    private final Function0 printSyncTask;
    private final Function0 offSiteSyncTask;
    private final Function0 searchListSyncTask;
    private final Function0 outgoingShipmentSyncTask;

    public SyncTaskSelector(SettingsRepository settingsRepository, Function0 teamCountSyncTask, Function0 incomingShipmentSyncTask, Function0 moveSyncTask, Function0 destroySyncTask, Function0 programSyncTask, Function0 printSyncTask, Function0 offSiteSyncTask, Function0 searchListSyncTask, Function0 outgoingShipmentSyncTask) {
        super();
        // Every argument is required; a null one fails construction with an exception naming the
        // parameter.
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        Intrinsics.checkNotNullParameter(teamCountSyncTask, "teamCountSyncTask");
        Intrinsics.checkNotNullParameter(incomingShipmentSyncTask, "incomingShipmentSyncTask");
        Intrinsics.checkNotNullParameter(moveSyncTask, "moveSyncTask");
        Intrinsics.checkNotNullParameter(destroySyncTask, "destroySyncTask");
        Intrinsics.checkNotNullParameter(programSyncTask, "programSyncTask");
        Intrinsics.checkNotNullParameter(printSyncTask, "printSyncTask");
        Intrinsics.checkNotNullParameter(offSiteSyncTask, "offSiteSyncTask");
        Intrinsics.checkNotNullParameter(searchListSyncTask, "searchListSyncTask");
        Intrinsics.checkNotNullParameter(outgoingShipmentSyncTask, "outgoingShipmentSyncTask");
        this.settingsRepository = settingsRepository;
        this.teamCountSyncTask = teamCountSyncTask;
        this.incomingShipmentSyncTask = incomingShipmentSyncTask;
        this.moveSyncTask = moveSyncTask;
        this.destroySyncTask = destroySyncTask;
        this.programSyncTask = programSyncTask;
        this.printSyncTask = printSyncTask;
        this.offSiteSyncTask = offSiteSyncTask;
        this.searchListSyncTask = searchListSyncTask;
        this.outgoingShipmentSyncTask = outgoingShipmentSyncTask;
    }

    /**
     * Reads each setting fresh on every call, so changed settings take effect the next time the
     * list is built. A setting value that is null fails on unboxing, and one that is not a Boolean
     * fails the cast. For example, with only count and outgoing shipments enabled, the list holds
     * the count task followed by the outgoing-shipment task.
     */
    public final List getEnabledTasks() {
        List list = new ArrayList();
        if (((Boolean) settingsRepository.getSettingValue(Settings.IsCountEnabled.INSTANCE)).booleanValue()) {
            list.add(teamCountSyncTask.invoke());
        }
        if (((Boolean) settingsRepository.getSettingValue(Settings.IsIncomingShipmentsEnabled.INSTANCE)).booleanValue()) {
            list.add(incomingShipmentSyncTask.invoke());
        }
        if (((Boolean) settingsRepository.getSettingValue(Settings.IsMoveEnabled.INSTANCE)).booleanValue()) {
            list.add(moveSyncTask.invoke());
        }
        if (((Boolean) settingsRepository.getSettingValue(Settings.IsDestroyEnabled.INSTANCE)).booleanValue()) {
            list.add(destroySyncTask.invoke());
        }
        if (((Boolean) settingsRepository.getSettingValue(Settings.IsProgramEnabled.INSTANCE)).booleanValue()) {
            list.add(programSyncTask.invoke());
        }
        // One print task serves both the print and print-station settings. The print-station
        // setting is read only when the print setting is off, and at most one print task is added.
        if (((Boolean) settingsRepository.getSettingValue(Settings.IsPrintEnabled.INSTANCE)).booleanValue()
                || ((Boolean) settingsRepository.getSettingValue(Settings.IsPrintStationEnabled.INSTANCE)).booleanValue()) {
            list.add(printSyncTask.invoke());
        }
        // The search-list task is gated by the prepare setting.
        if (((Boolean) settingsRepository.getSettingValue(Settings.IsPrepareEnabled.INSTANCE)).booleanValue()) {
            list.add(searchListSyncTask.invoke());
        }
        if (((Boolean) settingsRepository.getSettingValue(Settings.IsOutgoingShipmentsEnabled.INSTANCE)).booleanValue()) {
            list.add(outgoingShipmentSyncTask.invoke());
        }
        // The off-site task is checked last, so when enabled it ends the list, even though its
        // factory is passed before the search-list and outgoing-shipment factories.
        if (((Boolean) settingsRepository.getSettingValue(Settings.IsOffSiteEnabled.INSTANCE)).booleanValue()) {
            list.add(offSiteSyncTask.invoke());
        }
        return list;
    }
}
