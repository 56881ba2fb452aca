/*
 * Backs the enabled-features settings screen. At construction it reads, through a
 * SettingsFeatureMapper, the current feature flags and which of them the server sets. On save it
 * writes a whole EnabledFeatures model back to the SettingsRepository. The constructor also
 * snapshots the Prepare setting, so that saveEnabledFeatures can tell whether Prepare went from
 * off to on; in that case dravaVexWorkers restarts the search list sync. Saving with both print
 * features off calls the injected disconnectAndForgetPrinter callback.
 */
package app.connector;

import app.settings2.SettingsRepository;
import app.sync.work.SyncWorkScheduler;

import kotlin.jvm.functions.Function0;

import features.EnabledFeatures;
import features.ServerSetFeatures;

import androidx.lifecycle.ViewModel;

import com.galneto.retail.domain.settings.model.Settings;

public final class EnabledFeaturesViewModel extends ViewModel {

    private final SyncWorkScheduler dravaVexWorkers;
    private final SettingsRepository settingsRepository;
    private final Function0 disconnectAndForgetPrinter;
    /**
     * Prepare value read once in the constructor and never updated, so each later save compares
     * against the value from when this view model was built.
     */
    private final boolean initialPrepareEnabled;
    /**
     * Both feature objects are built once in the constructor and are not refreshed by
     * saveEnabledFeatures, so the getters keep returning the values from construction time.
     */
    private final EnabledFeatures enabledFeatures;
    private final ServerSetFeatures serverSetFeatures;

    public EnabledFeaturesViewModel(SyncWorkScheduler dravaVexWorkers, SettingsRepository settingsRepository, Function0 disconnectAndForgetPrinter, SettingsFeatureMapper mapper) {
        super();
        this.dravaVexWorkers = dravaVexWorkers;
        this.settingsRepository = settingsRepository;
        this.disconnectAndForgetPrinter = disconnectAndForgetPrinter;
        // The cast result is unboxed into the boolean field, so a null value for this setting
        // throws NullPointerException here.
        Boolean prepareEnabled = (Boolean) settingsRepository.getSettingValue(Settings.IsPrepareEnabled.INSTANCE);
        this.initialPrepareEnabled = prepareEnabled;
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
     * Writes all 24 flags from the model, one setting each, in the same order the mapper reads
     * them. No setting is skipped when its value is unchanged or when the server sets it.
     */
    public final void saveEnabledFeatures(EnabledFeatures enabledFeaturesModel) {
        SettingsRepository repository = this.settingsRepository;
        repository.setSettingValue(Settings.IsCountEnabled.INSTANCE, enabledFeaturesModel.isCountEnabled());
        repository.setSettingValue(Settings.IsPartialCountEnabled.INSTANCE, enabledFeaturesModel.isPartialCountEnabled());
        repository.setSettingValue(Settings.IsOffSiteEnabled.INSTANCE, enabledFeaturesModel.isOffSiteEnabled());
        repository.setSettingValue(Settings.IsRefillEnabled.INSTANCE, enabledFeaturesModel.isRefillEnabled());
        repository.setSettingValue(Settings.IsRefillFromBarcodeEnabled.INSTANCE, enabledFeaturesModel.isRefillFromBarcodeEnabled());
        repository.setSettingValue(Settings.IsRefillFromShipmentsEnabled.INSTANCE, enabledFeaturesModel.isRefillFromShipmentsEnabled());
        repository.setSettingValue(Settings.IsDiscoverEnabled.INSTANCE, enabledFeaturesModel.isDiscoverEnabled());
        repository.setSettingValue(Settings.IsGardaVioEnabled.INSTANCE, enabledFeaturesModel.isGardaVioEnabled());
        repository.setSettingValue(Settings.IsAddToDisplayEnabled.INSTANCE, enabledFeaturesModel.isAddToDisplayEnabled());
        repository.setSettingValue(Settings.IsRemoveFromDisplayEnabled.INSTANCE, enabledFeaturesModel.isRemoveFromDisplayEnabled());
        repository.setSettingValue(Settings.IsOutgoingShipmentsEnabled.INSTANCE, enabledFeaturesModel.isOutgoingShipmentsEnabled());
        repository.setSettingValue(Settings.IsIncomingShipmentsEnabled.INSTANCE, enabledFeaturesModel.isIncomingShipmentsEnabled());
        repository.setSettingValue(Settings.IsPrepareEnabled.INSTANCE, enabledFeaturesModel.isPrepareEnabled());
        repository.setSettingValue(Settings.IsMoveEnabled.INSTANCE, enabledFeaturesModel.isMoveEnabled());
        repository.setSettingValue(Settings.IsAvailabilityEnabled.INSTANCE, enabledFeaturesModel.isAvailabilityEnabled());
        repository.setSettingValue(Settings.IsIdentifyEnabled.INSTANCE, enabledFeaturesModel.isIdentifyEnabled());
        repository.setSettingValue(Settings.IsSearchEnabled.INSTANCE, enabledFeaturesModel.isSearchEnabled());
        repository.setSettingValue(Settings.IsProgramEnabled.INSTANCE, enabledFeaturesModel.isProgramEnabled());
        repository.setSettingValue(Settings.IsDestroyEnabled.INSTANCE, enabledFeaturesModel.isDestroyEnabled());
        repository.setSettingValue(Settings.IsPrintEnabled.INSTANCE, enabledFeaturesModel.isPrintEnabled());
        repository.setSettingValue(Settings.IsPrintStationEnabled.INSTANCE, enabledFeaturesModel.isPrintStationEnabled());
        repository.setSettingValue(Settings.IsPickupsEnabled.INSTANCE, enabledFeaturesModel.isPickupsEnabled());
        repository.setSettingValue(Settings.IsReservedForPeakEnabled.INSTANCE, enabledFeaturesModel.isReservedForPeakEnabled());
        repository.setSettingValue(Settings.IsReservedForCustomerEnabled.INSTANCE, enabledFeaturesModel.isReservedForCustomerEnabled());
        // Without any print feature the paired printer is no longer needed
        if (!enabledFeaturesModel.isPrintEnabled() && !enabledFeaturesModel.isPrintStationEnabled()) {
            // Runs on every save where both are off, even if they were already off before this
            // save.
            this.disconnectAndForgetPrinter.invoke();
        }

        // Prepare was switched on after this screen was opened
        if ((Boolean) this.settingsRepository.getSettingValue(Settings.IsPrepareEnabled.INSTANCE) && !this.initialPrepareEnabled) {
            // The setting is read back from the repository after the write above, not taken from
            // the model. Example: opened with Prepare off and saved with it on, the sync restarts;
            // saving again with it on restarts it again, since the snapshot stays false; opened
            // with Prepare on, no save ever restarts it.
            this.dravaVexWorkers.restartSearchListSync();
        }

    }
}
