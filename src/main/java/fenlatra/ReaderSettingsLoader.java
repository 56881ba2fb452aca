/*
 * Reads the reader-related settings into a SettingsReaderCheckedModel. Separately, it records
 * whether each of those same settings is set by the server into a ServerFlags. Both methods list
 * the seven settings in the same order, so argument positions line up between the two models.
 */
package fenlatra;

import kotlin.jvm.internal.Intrinsics;

import app.settings2.SettingsRepository;
import app.settings5.ServerFlags;
import app.settings5.SettingsReaderCheckedModel;

import com.galneto.retail.domain.settings.model.Settings;

public final class ReaderSettingsLoader {
    private final SettingsRepository settingsRepository;

    public ReaderSettingsLoader(SettingsRepository settingsRepository) {
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        this.settingsRepository = settingsRepository;
    }

    /**
     * Values are read from the repository on each call. The six flags are cast to Boolean and the
     * maximum power to Number, so a stored value of another type throws ClassCastException, and a
     * null power value throws on intValue().
     */
    public final SettingsReaderCheckedModel loadSettings() {
        return new SettingsReaderCheckedModel(
                (Boolean)this.settingsRepository.getSettingValue(Settings.IsBeepOnReadEnabled.INSTANCE),
                (Boolean)this.settingsRepository.getSettingValue(Settings.IsVibrateOnReadEnabled.INSTANCE),
                (Boolean)this.settingsRepository.getSettingValue(Settings.IsLastConnectedReaderRemembered.INSTANCE),
                (Boolean)this.settingsRepository.getSettingValue(Settings.IsRegulationOverrideEnabled.INSTANCE),
                (Boolean)this.settingsRepository.getSettingValue(Settings.IsRFIDReaderDebugModeEnabled.INSTANCE),
                (Boolean)this.settingsRepository.getSettingValue(Settings.IsRFIDReaderUsingZebraZetiEnabled.INSTANCE),
                ((Number)this.settingsRepository.getSettingValue(Settings.RfidReaderMaxPowerPercentage.INSTANCE)).intValue());
    }

    /**
     * Reads only the setting objects themselves and not the repository, so these flags do not
     * depend on the stored values.
     */
    public final ServerFlags loadServerFlags() {
        return new ServerFlags(
                Settings.IsBeepOnReadEnabled.INSTANCE.isSetByServer(),
                Settings.IsVibrateOnReadEnabled.INSTANCE.isSetByServer(),
                Settings.IsLastConnectedReaderRemembered.INSTANCE.isSetByServer(),
                Settings.IsRegulationOverrideEnabled.INSTANCE.isSetByServer(),
                Settings.IsRFIDReaderDebugModeEnabled.INSTANCE.isSetByServer(),
                Settings.IsRFIDReaderUsingZebraZetiEnabled.INSTANCE.isSetByServer(),
                Settings.RfidReaderMaxPowerPercentage.INSTANCE.isSetByServer());
    }
}
