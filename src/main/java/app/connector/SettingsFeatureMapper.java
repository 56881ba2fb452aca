/*
 * Builds the two feature objects shown on the settings screen. One holds the current value of each
 * of 24 feature settings from the SettingsRepository; the other holds whether the server sets each
 * of those settings. Both constructors take the flags by position in the same order, which also
 * matches the order saveEnabledFeatures writes them. A flag that is added or moved must therefore
 * be placed the same way in all three lists.
 */
package app.connector;

import app.settings2.SettingsRepository;

import features.EnabledFeatures;
import features.ServerSetFeatures;

import com.galneto.retail.domain.settings.model.Settings;

public final class SettingsFeatureMapper {

    /**
     * Used only by getEnabledFeatures; the server-set flags come from the setting objects
     * themselves.
     */
    private final SettingsRepository settingsRepository;

    public SettingsFeatureMapper(SettingsRepository settingsRepository) {
        this.settingsRepository = settingsRepository;
    }

    /**
     * Each call reads the repository again, so it reflects settings saved since the last call.
     * Every value is cast to Boolean, and a setting holding anything else throws
     * ClassCastException. The arguments are matched only by position, so swapping two reads would
     * swap two features with no compile error.
     */
    public final EnabledFeatures getEnabledFeatures() {
        SettingsRepository repository = this.settingsRepository;
        return new EnabledFeatures((Boolean) repository.getSettingValue(Settings.IsCountEnabled.INSTANCE), (Boolean) repository.getSettingValue(Settings.IsPartialCountEnabled.INSTANCE), (Boolean) repository.getSettingValue(Settings.IsOffSiteEnabled.INSTANCE), (Boolean) repository.getSettingValue(Settings.IsRefillEnabled.INSTANCE), (Boolean) repository.getSettingValue(Settings.IsRefillFromBarcodeEnabled.INSTANCE), (Boolean) repository.getSettingValue(Settings.IsRefillFromShipmentsEnabled.INSTANCE), (Boolean) repository.getSettingValue(Settings.IsDiscoverEnabled.INSTANCE), (Boolean) repository.getSettingValue(Settings.IsGardaVioEnabled.INSTANCE), (Boolean) repository.getSettingValue(Settings.IsAddToDisplayEnabled.INSTANCE), (Boolean) repository.getSettingValue(Settings.IsRemoveFromDisplayEnabled.INSTANCE), (Boolean) repository.getSettingValue(Settings.IsOutgoingShipmentsEnabled.INSTANCE), (Boolean) repository.getSettingValue(Settings.IsIncomingShipmentsEnabled.INSTANCE), (Boolean) repository.getSettingValue(Settings.IsPrepareEnabled.INSTANCE), (Boolean) repository.getSettingValue(Settings.IsMoveEnabled.INSTANCE), (Boolean) repository.getSettingValue(Settings.IsAvailabilityEnabled.INSTANCE), (Boolean) repository.getSettingValue(Settings.IsIdentifyEnabled.INSTANCE), (Boolean) repository.getSettingValue(Settings.IsSearchEnabled.INSTANCE), (Boolean) repository.getSettingValue(Settings.IsProgramEnabled.INSTANCE), (Boolean) repository.getSettingValue(Settings.IsDestroyEnabled.INSTANCE), (Boolean) repository.getSettingValue(Settings.IsPrintEnabled.INSTANCE), (Boolean) repository.getSettingValue(Settings.IsPrintStationEnabled.INSTANCE), (Boolean) repository.getSettingValue(Settings.IsPickupsEnabled.INSTANCE), (Boolean) repository.getSettingValue(Settings.IsReservedForPeakEnabled.INSTANCE), (Boolean) repository.getSettingValue(Settings.IsReservedForCustomerEnabled.INSTANCE));
    }

    /**
     * Reads no stored values: isSetByServer is asked of each setting singleton directly, so the
     * result does not depend on the repository this mapper was built with.
     */
    public final ServerSetFeatures getServerSetFeatures() {
        return new ServerSetFeatures(Settings.IsCountEnabled.INSTANCE.isSetByServer(), Settings.IsPartialCountEnabled.INSTANCE.isSetByServer(), Settings.IsOffSiteEnabled.INSTANCE.isSetByServer(), Settings.IsRefillEnabled.INSTANCE.isSetByServer(), Settings.IsRefillFromBarcodeEnabled.INSTANCE.isSetByServer(), Settings.IsRefillFromShipmentsEnabled.INSTANCE.isSetByServer(), Settings.IsDiscoverEnabled.INSTANCE.isSetByServer(), Settings.IsGardaVioEnabled.INSTANCE.isSetByServer(), Settings.IsAddToDisplayEnabled.INSTANCE.isSetByServer(), Settings.IsRemoveFromDisplayEnabled.INSTANCE.isSetByServer(), Settings.IsOutgoingShipmentsEnabled.INSTANCE.isSetByServer(), Settings.IsIncomingShipmentsEnabled.INSTANCE.isSetByServer(), Settings.IsPrepareEnabled.INSTANCE.isSetByServer(), Settings.IsMoveEnabled.INSTANCE.isSetByServer(), Settings.IsAvailabilityEnabled.INSTANCE.isSetByServer(), Settings.IsIdentifyEnabled.INSTANCE.isSetByServer(), Settings.IsSearchEnabled.INSTANCE.isSetByServer(), Settings.IsProgramEnabled.INSTANCE.isSetByServer(), Settings.IsDestroyEnabled.INSTANCE.isSetByServer(), Settings.IsPrintEnabled.INSTANCE.isSetByServer(), Settings.IsPrintStationEnabled.INSTANCE.isSetByServer(), Settings.IsPickupsEnabled.INSTANCE.isSetByServer(), Settings.IsReservedForPeakEnabled.INSTANCE.isSetByServer(), Settings.IsReservedForCustomerEnabled.INSTANCE.isSetByServer());
    }
}
