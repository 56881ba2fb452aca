package app.connector;

import app.settings2.SettingsRepository;
import app.sync.work.SyncWorkScheduler;

import kotlin.jvm.functions.Function0;

import features.EnabledFeatures;
import features.ServerSetFeatures;

import androidx.lifecycle.d0_2;

import com.galneto.retail.domain.settings.model.Settings;

/**
 * Holds feature snapshots taken at construction and writes edited features back to the settings
 * repository.
 */
public final class EnabledFeaturesViewModel extends d0_2 {

    private final SyncWorkScheduler dravaVexWorkers;
    private final SettingsRepository settingsRepository;
    private final Function0 disconnectAndForgetPrinter;
    private final boolean initialPrepareEnabled;
    private final EnabledFeatures enabledFeatures;
    private final ServerSetFeatures serverSetFeatures;

    public EnabledFeaturesViewModel(SyncWorkScheduler dravaVexWorkers, SettingsRepository settingsRepository, Function0 disconnectAndForgetPrinter, SettingsFeatureMapper mapper) {
        super();
        this.dravaVexWorkers = dravaVexWorkers;
        this.settingsRepository = settingsRepository;
        this.disconnectAndForgetPrinter = disconnectAndForgetPrinter;
        // Read before any save, so a later save can tell whether prepare was switched on while
        // this view model existed. Unboxing into the boolean field throws if the stored value is
        // null.
        Boolean prepareEnabled = (Boolean) settingsRepository.getSettingValue(Settings.IsPrepareEnabled.INSTANCE);
        this.initialPrepareEnabled = prepareEnabled;
        // Both snapshots are taken once. The getters keep returning them after saveEnabledFeatures
        // has changed the repository.
        this.enabledFeatures = mapper.getEnabledFeatures();
        this.serverSetFeatures = mapper.getServerSetFeatures();
    }

    public final EnabledFeatures getEnabledFeatures() {
        return this.enabledFeatures;
    }

    public final ServerSetFeatures getServerSetFeatures() {
        return this.serverSetFeatures;
    }

    /**
     * Writes all 24 flags, including unchanged ones. The checks below run only after every write,
     * because they read IsPrepareEnabled back from the repository.
     */
    public final void saveEnabledFeatures(EnabledFeatures enabledFeaturesModel) {
        SettingsRepository repository = this.settingsRepository;
        repository.putSettingValue(Settings.IsCountEnabled.INSTANCE, enabledFeaturesModel.isCountEnabled());
        repository.putSettingValue(Settings.IsPartialCountEnabled.INSTANCE, enabledFeaturesModel.isPartialCountEnabled());
        repository.putSettingValue(Settings.IsOffSiteEnabled.INSTANCE, enabledFeaturesModel.isOffSiteEnabled());
        repository.putSettingValue(Settings.IsRefillEnabled.INSTANCE, enabledFeaturesModel.isRefillEnabled());
        repository.putSettingValue(Settings.IsRefillFromBarcodeEnabled.INSTANCE, enabledFeaturesModel.isRefillFromBarcodeEnabled());
        repository.putSettingValue(Settings.IsRefillFromShipmentsEnabled.INSTANCE, enabledFeaturesModel.isRefillFromShipmentsEnabled());
        repository.putSettingValue(Settings.IsDiscoverEnabled.INSTANCE, enabledFeaturesModel.isDiscoverEnabled());
        repository.putSettingValue(Settings.IsGardaVioEnabled.INSTANCE, enabledFeaturesModel.isGardaVioEnabled());
        repository.putSettingValue(Settings.IsAddToDisplayEnabled.INSTANCE, enabledFeaturesModel.isAddToDisplayEnabled());
        repository.putSettingValue(Settings.IsRemoveFromDisplayEnabled.INSTANCE, enabledFeaturesModel.isRemoveFromDisplayEnabled());
        repository.putSettingValue(Settings.IsOutgoingShipmentsEnabled.INSTANCE, enabledFeaturesModel.isOutgoingShipmentsEnabled());
        repository.putSettingValue(Settings.IsIncomingShipmentsEnabled.INSTANCE, enabledFeaturesModel.isIncomingShipmentsEnabled());
        repository.putSettingValue(Settings.IsPrepareEnabled.INSTANCE, enabledFeaturesModel.isPrepareEnabled());
        repository.putSettingValue(Settings.IsMoveEnabled.INSTANCE, enabledFeaturesModel.isMoveEnabled());
        repository.putSettingValue(Settings.IsAvailabilityEnabled.INSTANCE, enabledFeaturesModel.isAvailabilityEnabled());
        repository.putSettingValue(Settings.IsIdentifyEnabled.INSTANCE, enabledFeaturesModel.isIdentifyEnabled());
        repository.putSettingValue(Settings.IsSearchEnabled.INSTANCE, enabledFeaturesModel.isSearchEnabled());
        repository.putSettingValue(Settings.IsProgramEnabled.INSTANCE, enabledFeaturesModel.isProgramEnabled());
        repository.putSettingValue(Settings.IsDestroyEnabled.INSTANCE, enabledFeaturesModel.isDestroyEnabled());
        repository.putSettingValue(Settings.IsPrintEnabled.INSTANCE, enabledFeaturesModel.isPrintEnabled());
        repository.putSettingValue(Settings.IsPrintStationEnabled.INSTANCE, enabledFeaturesModel.isPrintStationEnabled());
        repository.putSettingValue(Settings.IsPickupsEnabled.INSTANCE, enabledFeaturesModel.isPickupsEnabled());
        repository.putSettingValue(Settings.IsReservedForPeakEnabled.INSTANCE, enabledFeaturesModel.isReservedForPeakEnabled());
        repository.putSettingValue(Settings.IsReservedForCustomerEnabled.INSTANCE, enabledFeaturesModel.isReservedForCustomerEnabled());
        // Without any print feature the paired printer is no longer needed
        if (!enabledFeaturesModel.isPrintEnabled() && !enabledFeaturesModel.isPrintStationEnabled()) {
            this.disconnectAndForgetPrinter.invoke();
        }

        // Prepare was switched on after this screen was opened
        if ((Boolean) this.settingsRepository.getSettingValue(Settings.IsPrepareEnabled.INSTANCE) && !this.initialPrepareEnabled) {
            // initialPrepareEnabled never changes after construction. Every save from this
            // instance that leaves prepare on therefore restarts the sync again.
            this.dravaVexWorkers.restartSearchListSync();
        }

    }
}
