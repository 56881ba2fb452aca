/*
 * Maps a Bluetooth device to a reader connector type and builds the matching connector. getType
 * checks the device against each helper in a fixed order and returns the first match. It treats a
 * null device as simulated and anything unmatched as unsupported, and two settings flags refine
 * the choice. createForDevice chains getType into createByType, and getManufacturerName follows
 * the same detection order to return a display name.
 */
package com.galneto.retail.dravavex.readers;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;

import com.galneto.retail.domain.settings.SettingsRepository;
import com.galneto.retail.domain.settings.model.Settings;
import com.galneto.retail.dravavex.devices.domain.connectors.BaseRfIdReaderConnectorV2;
import com.galneto.retail.dravavex.devices.domain.connectors.RfidReaderConnectorType;
import com.galneto.retail.dravavex.devices.domain.connectors.RfidReaderConnectorV2;
import com.galneto.retail.dravavex.devices.domain.connectors.SimulatedRfidReaderConnector;
import com.galneto.retail.dravavex.reader.idhandv2sdk.IdHandSdkRfidReaderConnector;
import com.galneto.retail.dravavex.reader.idhandv2sdk.util.IdHandHelper;
import com.galneto.retail.dravavex.reader.tsl.TSLHelper;
import com.galneto.retail.dravavex.reader.tsl.TSLRfidReaderConnector;
import com.galneto.retail.dravavex.reader.zebra.Rfd8500ZetiReaderConnectorV2;
import com.galneto.retail.dravavex.reader.zebra.ZebraSdkRfidReaderConnectorV2;
import com.galneto.retail.dravavex.reader.zebra.ZebraSdkRfidReaderModule;
import com.galneto.retail.legacy.dravavex.reader.bluebird.BluebirdHelper;

import timber.log.Timber;

public class RfidReaderConnectorFactory {
    /**
     * Picks which of two connector types drives the first-checked model, based on a stored
     * settings flag; only getType calls this.
     */
    private static RfidReaderConnectorType resolveRfd8500Type(SettingsRepository settingsRepository) {
        if (settingsRepository.get(Settings.IsRFIDReaderUsingZebraZetiEnabled.INSTANCE)) {
            return RfidReaderConnectorType.ZEBRA_ZETI_RFD8500;
        } else {
            return RfidReaderConnectorType.ZEBRA_SDK_RFDXXXX;
        }
    }

    // create the reader connector for the given reader type
    public static RfidReaderConnectorV2 createByType(RfidReaderConnectorType type, SettingsRepository settingsRepository) {

        // Every type except the unsupported one has a case, so passing the unsupported type
        // reaches the default branch.
        switch (type) {
            case TSL:
                return new TSLRfidReaderConnector();
            case ZEBRA_SDK_RFDXXXX:
                Timber.i("Using RFDxxxx with ZebraSdkRfidReaderConnectorV2");
                return new ZebraSdkRfidReaderConnectorV2();
            case ZEBRA_ZETI_RFD8500:
                Timber.i("Using RFD8500 with Rfd8500ZetiReaderConnectorV2");
                return new Rfd8500ZetiReaderConnectorV2();
            case SIMULATED:
                return new SimulatedRfidReaderConnector();
            case IDHAND:
                // With the hardware-library flag on, this type shares the base connector used by
                // the last case; otherwise it gets its own SDK connector.
                if (settingsRepository.get(Settings.IsIDHandHardwareLibraryDriverEnabled.INSTANCE)) {
                    return new BaseRfIdReaderConnectorV2();
                } else {
                    return new IdHandSdkRfidReaderConnector();
                }
            case BLUEBIRD_RFR90X:
                return new BaseRfIdReaderConnectorV2();
            default:
                // Reached for the unsupported type, so createForDevice on an unrecognized device
                // throws here instead of returning a connector.
                throw new IllegalArgumentException("Unknown reader type: " + type);
        }
    }

    @RequiresPermission("android.permission.BLUETOOTH_CONNECT")
    public static String getManufacturerName(@Nullable BluetoothDevice bluetoothDevice) {
        // A null device yields the same name as the first helper's match, while getType maps null
        // to the simulated type.
        if (bluetoothDevice == null) {
            return "Example Devices Co";
        }
        if (IdHandHelper.isIdHand(bluetoothDevice)) {
            return "Example Devices Co";
        }
        // These three model checks share one name, and evaluation stops at the first true check.
        if (ZebraSdkRfidReaderModule.getInstance().isRFD8500(bluetoothDevice) ||
            ZebraSdkRfidReaderModule.getInstance().isRFD4031PremiumPlus(bluetoothDevice) ||
            ZebraSdkRfidReaderModule.getInstance().isRFD4031Premium(bluetoothDevice)
        ) {
            return "Zebra Tech Inc.";
        }
        if (TSLHelper.isTSLReader(bluetoothDevice)) {
            return "Technology Solutions (UK) Ltd";
        }
        if (BluebirdHelper.isBluebirdRFR900(bluetoothDevice)) {
            return "Bluebird";
        }
        // No helper matched, so callers must handle a null name.
        return null;
    }

    // identify the reader type given it's bluetooth device
    @NonNull
    @RequiresPermission("android.permission.BLUETOOTH_CONNECT")
    public static RfidReaderConnectorType getType(@Nullable BluetoothDevice bluetoothDevice, SettingsRepository settingsRepository) {
        // Checks run in the same order as getManufacturerName and the first match wins, so a
        // device matching two helpers gets the earlier type.
        if (bluetoothDevice == null) {
            return RfidReaderConnectorType.SIMULATED;
        } else if (IdHandHelper.isIdHand(bluetoothDevice)) {
            return RfidReaderConnectorType.IDHAND;
        } else if (ZebraSdkRfidReaderModule.getInstance().isRFD8500(bluetoothDevice)) {
            // Only this model consults settings; the two later models always map to the same SDK
            // type.
            return resolveRfd8500Type(settingsRepository);
        } else if (ZebraSdkRfidReaderModule.getInstance().isRFD4031PremiumPlus(bluetoothDevice)) {
            return RfidReaderConnectorType.ZEBRA_SDK_RFDXXXX;
        } else if (ZebraSdkRfidReaderModule.getInstance().isRFD4031Premium(bluetoothDevice)) {
            return RfidReaderConnectorType.ZEBRA_SDK_RFDXXXX;
        } else if (TSLHelper.isTSLReader(bluetoothDevice)) {
            return RfidReaderConnectorType.TSL;
        } else if (BluebirdHelper.isBluebirdRFR900(bluetoothDevice)) {
            return RfidReaderConnectorType.BLUEBIRD_RFR90X;
        } else {
            return RfidReaderConnectorType.UNSUPPORTED;
        }
    }

    /**
     * getType requires the Bluetooth connect permission but this method does not declare it, so
     * callers must already hold it.
     */
    @SuppressLint("MissingPermission")
    public static RfidReaderConnectorV2 createForDevice(@Nullable BluetoothDevice bluetoothDevice, SettingsRepository settingsRepository) {
        var readerType = getType(bluetoothDevice, settingsRepository);
        return createByType(readerType, settingsRepository);
    }

    @SuppressLint("MissingPermission")
    public static boolean isSupportedDevice(BluetoothDevice device, SettingsRepository settingsRepository) {
        // A null device counts as supported because it resolves to the simulated type. Checking
        // this before createForDevice avoids the exception for unrecognized devices.
        return getType(device, settingsRepository) != RfidReaderConnectorType.UNSUPPORTED;
    }
}
