/*
 * Maps a Bluetooth device to a reader type, and a reader type to a new connector object.
 * resolveReaderType and getManufacturerName run the device checks in the same order, and the first
 * match wins; Zebra RFD8500 devices also consult two settings. A null device stands for the
 * simulated reader. isSupported lets callers rule out unsupported devices before calling
 * createConnectorForDevice, which throws for them.
 */
package app.rfid6;

import app.bluetooth.RfrDeviceFilter;
import app.reader3.ReaderProvider;
import app.reader3.ReaderSourceBase;
import app.reader3.ReaderSourceStub;
import app.reader3.ReaderType;
import app.rfid2.BluetoothReaders;
import app.rfid3.EmptyBaseHolder;
import app.rfid3.RfidReaderFailure;
import app.rfid3.ZebraSdkRfidReaderModule;
import app.settings2.SettingsRepository;

import android.bluetooth.BluetoothDevice;

import com.galneto.retail.domain.settings.model.Settings;

import io.Logger;

import org.jetbrains.annotations.NotNull;

public abstract class ReaderConnectorFactory {

    @NotNull
    public static ReaderProvider createConnector(
            @NotNull ReaderType readerType, @NotNull SettingsRepository settingsRepository
    ) {
        // TSL, IDHAND and BLUEBIRD_RFR90X get the same connector class. UNSUPPORTED falls to default
        // and throws, so isSupported should pass before a connector is built for an arbitrary
        // device.
        switch (readerType) {
            case TSL:
                return new ReaderSourceBase();
            case ZEBRA_SDK_RFDXXXX:
                Logger.log("Using RFDxxxx with ZebraSdkRfidReaderConnectorV2");
                return new EmptyBaseHolder();
            case ZEBRA_ZETI_RFD8500:
                Logger.log("Using RFD8500 with Rfd8500ZetiReaderConnectorV2");
                return new RfidReaderFailure();
            case SIMULATED:
                // A null device resolves to SIMULATED, so this stub is what
                // createConnectorForDevice returns when no device is given.
                return new ReaderSourceStub();
            case IDHAND:
                return new ReaderSourceBase();
            case BLUEBIRD_RFR90X:
                return new ReaderSourceBase();
            default:
                throw new IllegalArgumentException("Unknown reader type: " + readerType);
        }
    }

    @NotNull
    public static ReaderProvider createConnectorForDevice(
            BluetoothDevice device, @NotNull SettingsRepository settingsRepository
    ) {
        // An unsupported device resolves to UNSUPPORTED here, and the call below then throws
        // IllegalArgumentException.
        ReaderType readerType = ReaderConnectorFactory.resolveReaderType(device, settingsRepository);
        return ReaderConnectorFactory.createConnector(readerType, settingsRepository);
    }

    /**
     * Follows the same check order as resolveReaderType, so the name agrees with the reader type
     * chosen for the device.
     */
    public static String getManufacturerName(BluetoothDevice device) {
        if (device == null) {
            return "Galneto Retail";
        } else if (HandDeviceDetector.isHandDevice(device)) {
            return "Galneto Retail";
        } else if (ZebraSdkRfidReaderModule.getInstance().isRfd8500(device)
                || ZebraSdkRfidReaderModule.getInstance().isRfd40Plus(device)
                || ZebraSdkRfidReaderModule.getInstance().isRfd40P(device)
                || ZebraSdkRfidReaderModule.getInstance().isRfd90(device)) {
            return "Zebra Tech Inc.";
        } else if (BluetoothReaders.isRfidReaderDevice(device)) {
            return "Technology Solutions (UK) Ltd";
        } else if (RfrDeviceFilter.isRfrDevice(device)) {
            return "Bluebird";
        }

        // Reached for any non-null device that no detector recognises, the same case that
        // resolveReaderType reports as UNSUPPORTED.
        return null;
    }

    /**
     * Only reached for RFD8500 devices. The hardware library setting is checked first and wins
     * when both settings are on. ZETI is used only when that setting is off and the ZETI setting
     * is on; with both off, the SDK type is the fallback.
     */
    private static ReaderType resolveZebraType(@NotNull SettingsRepository settingsRepository) {
        // The setting must hold a non-null Boolean, since the cast is followed by unboxing to a
        // primitive.
        boolean hardwareLibraryDriverEnabled = (Boolean) settingsRepository.getSettingValue(
                Settings.IsZebraHardwareLibraryDriverEnabled.INSTANCE);
        if (hardwareLibraryDriverEnabled) {
            return ReaderType.ZEBRA_SDK_RFDXXXX;
        }

        boolean zetiEnabled = (Boolean) settingsRepository.getSettingValue(
                Settings.IsRFIDReaderUsingZebraZetiEnabled.INSTANCE);
        if (zetiEnabled) {
            return ReaderType.ZEBRA_ZETI_RFD8500;
        }

        return ReaderType.ZEBRA_SDK_RFDXXXX;
    }

    @NotNull
    public static ReaderType resolveReaderType(
            BluetoothDevice device, @NotNull SettingsRepository settingsRepository
    ) {
        // A hand device is tested before the Zebra models, and TSL before Bluebird, so a device
        // that passes several detectors gets the earliest match.
        if (device == null) {
            return ReaderType.SIMULATED;
        } else if (HandDeviceDetector.isHandDevice(device)) {
            return ReaderType.IDHAND;
        } else if (ZebraSdkRfidReaderModule.getInstance().isRfd8500(device)) {
            return ReaderConnectorFactory.resolveZebraType(settingsRepository);
        } else if (ZebraSdkRfidReaderModule.getInstance().isRfd40Plus(device)) {
            return ReaderType.ZEBRA_SDK_RFDXXXX;
        } else if (ZebraSdkRfidReaderModule.getInstance().isRfd40P(device)) {
            return ReaderType.ZEBRA_SDK_RFDXXXX;
        } else if (ZebraSdkRfidReaderModule.getInstance().isRfd90(device)) {
            return ReaderType.ZEBRA_SDK_RFDXXXX;
        } else if (BluetoothReaders.isRfidReaderDevice(device)) {
            return ReaderType.TSL;
        } else if (RfrDeviceFilter.isRfrDevice(device)) {
            return ReaderType.BLUEBIRD_RFR90X;
        }

        return ReaderType.UNSUPPORTED;
    }

    public static boolean isSupported(
            BluetoothDevice device, @NotNull SettingsRepository settingsRepository
    ) {
        // A null device counts as supported, since it resolves to SIMULATED.
        return ReaderConnectorFactory.resolveReaderType(device, settingsRepository)
                != ReaderType.UNSUPPORTED;
    }
}
