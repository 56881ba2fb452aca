/*
 * Implements ReaderStatusReport by reading values from a SettingsRepository rather than from a
 * device. Each getter fetches one fixed Settings key through getSettingValue and unboxes it as an
 * int, double or boolean; getTags instead returns the stored List. Nothing is cached, so each call
 * returns whatever the repository gives at that moment, and no call order is required.
 */
package rfid2;

import kotlin.jvm.internal.Intrinsics;

import app.settings2.SettingsRepository;

import com.galneto.retail.domain.settings.model.Settings;

import java.util.List;

import reader2.ReaderStatusReport;

public final class FenlaTraAdapter implements ReaderStatusReport {
    /**
     * The adapter's only state; every interface method reads through it.
     */
    private final SettingsRepository settingsRepository;

    public FenlaTraAdapter(SettingsRepository settingsRepository) {
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        this.settingsRepository = settingsRepository;
    }

    @Override
    public int getAntennaCount() {
        // The stored value is cast to Number and narrowed with intValue, so a non-numeric value
        // throws ClassCastException and a null throws NullPointerException; the same holds for
        // every numeric getter below.
        return ((Number) this.settingsRepository.getSettingValue(Settings.RFD40LinkProfileIndex.INSTANCE)).intValue();
    }

    @Override
    public int getBeepVolume() {
        // If the stored number has a fraction, intValue truncates toward zero, so a stored 75.9 is
        // returned as 75.
        return ((Number) this.settingsRepository.getSettingValue(Settings.RfidReaderMaxPowerPercentage.INSTANCE)).intValue();
    }

    @Override
    public int getBatteryPercent() {
        return ((Number) this.settingsRepository.getSettingValue(Settings.RFR901LinkProfileIndex.INSTANCE)).intValue();
    }

    @Override
    public double getTemperature() {
        // doubleValue widens a stored integer without loss, so a stored 40 is returned as 40.0.
        return ((Number) this.settingsRepository.getSettingValue(Settings.ReservedForPeakInventoryPower.INSTANCE)).doubleValue();
    }

    @Override
    public int getChannel() {
        return ((Number) this.settingsRepository.getSettingValue(Settings.IDHandLinkProfileIndex.INSTANCE)).intValue();
    }

    @Override
    public boolean isScanning() {
        // Boolean getters cast straight to Boolean, so a stored number or string throws
        // ClassCastException and a null throws NullPointerException on unboxing.
        return ((Boolean) this.settingsRepository.getSettingValue(Settings.IsRFIDReaderDebugModeEnabled.INSTANCE)).booleanValue();
    }

    @Override
    public double getSignalStrength() {
        return ((Number) this.settingsRepository.getSettingValue(Settings.IncomingShipmentsInventoryPower.INSTANCE)).doubleValue();
    }

    @Override
    public double getPowerLevel() {
        return ((Number) this.settingsRepository.getSettingValue(Settings.MoveInventoryPower.INSTANCE)).doubleValue();
    }

    @Override
    public double getGain() {
        return ((Number) this.settingsRepository.getSettingValue(Settings.PickupsHighInventoryPower.INSTANCE)).doubleValue();
    }

    @Override
    public double getThreshold() {
        return ((Number) this.settingsRepository.getSettingValue(Settings.PrepareInventoryPower.INSTANCE)).doubleValue();
    }

    @Override
    public double getRangeMeters() {
        return ((Number) this.settingsRepository.getSettingValue(Settings.CountInventoryPower.INSTANCE)).doubleValue();
    }

    @Override
    public List getTags() {
        // Returns exactly what the repository returns for this key, with no copy, element check or
        // null check, so a null setting value comes back as null.
        return (List) this.settingsRepository.getSettingValue(Settings.EmptyTagPrefixes.INSTANCE);
    }

    @Override
    public boolean isTriggerPressed() {
        // Reports whatever flag value the repository returns for this key on each call.
        return ((Boolean) this.settingsRepository.getSettingValue(Settings.IsSearchWithSelectEnabled.INSTANCE)).booleanValue();
    }

    @Override
    public double getVoltage() {
        return ((Number) this.settingsRepository.getSettingValue(Settings.ReservedForCustomerInventoryPower.INSTANCE)).doubleValue();
    }

    @Override
    public boolean isConnected() {
        return ((Boolean) this.settingsRepository.getSettingValue(Settings.IsHighVolumeOnReadEnabled.INSTANCE)).booleanValue();
    }

    @Override
    public int getErrorCount() {
        return ((Number) this.settingsRepository.getSettingValue(Settings.RFR900LinkProfileIndex.INSTANCE)).intValue();
    }

    @Override
    public double getSpeed() {
        return ((Number) this.settingsRepository.getSettingValue(Settings.SearchInventoryPower.INSTANCE)).doubleValue();
    }

    @Override
    public double getDistance() {
        return ((Number) this.settingsRepository.getSettingValue(Settings.RemoveDisplayInventoryPower.INSTANCE)).doubleValue();
    }

    @Override
    public boolean isCharging() {
        return ((Boolean) this.settingsRepository.getSettingValue(Settings.IsRfidReaderPowerChangeAllowed.INSTANCE)).booleanValue();
    }

    @Override
    public double getCurrentLimit() {
        return ((Number) this.settingsRepository.getSettingValue(Settings.PickupsLowInventoryPower.INSTANCE)).doubleValue();
    }

    @Override
    public int getRetryCount() {
        return ((Number) this.settingsRepository.getSettingValue(Settings.RFD8500LinkProfileIndex.INSTANCE)).intValue();
    }

    @Override
    public boolean isEnabled() {
        return ((Boolean) this.settingsRepository.getSettingValue(Settings.IsRFD90DynamicPowerOptimizationEnabled.INSTANCE)).booleanValue();
    }

    @Override
    public boolean isLocked() {
        return ((Boolean) this.settingsRepository.getSettingValue(Settings.IsRegulationOverrideEnabled.INSTANCE)).booleanValue();
    }

    @Override
    public int getMode() {
        return ((Number) this.settingsRepository.getSettingValue(Settings.RFD90LinkProfileIndex.INSTANCE)).intValue();
    }

    @Override
    public boolean isReady() {
        return ((Boolean) this.settingsRepository.getSettingValue(Settings.IsRFD40DynamicPowerOptimizationEnabled.INSTANCE)).booleanValue();
    }

    @Override
    public double getDutyCycle() {
        return ((Number) this.settingsRepository.getSettingValue(Settings.IdentifyInventoryPower.INSTANCE)).doubleValue();
    }

    @Override
    public boolean isBusy() {
        return ((Boolean) this.settingsRepository.getSettingValue(Settings.IsBeepOnReadEnabled.INSTANCE)).booleanValue();
    }

    @Override
    public boolean isAutoMode() {
        return ((Boolean) this.settingsRepository.getSettingValue(Settings.IsVibrateOnReadEnabled.INSTANCE)).booleanValue();
    }
}
