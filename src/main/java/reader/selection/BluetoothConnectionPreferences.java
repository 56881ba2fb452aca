/*
 * Persists the chosen Bluetooth reader in a private SharedPreferences file. saveSelectedReader
 * writes its address, connector type and form factor together, and getSelectedReader reads them
 * back as a SelectedReaderModel. hasReconnectableReader chains three checks: a stored address key,
 * a connector type name that resolves to something other than UNSUPPORTED, and a non-blank
 * address. A separate key holds the last used reader model. Every write uses apply, so it is
 * queued asynchronously rather than committed before the method returns.
 */
package reader.selection;

import android.content.Context;
import android.content.SharedPreferences;

import app.reader3.ReaderType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import reader2.ReaderConstants;

public final class BluetoothConnectionPreferences {
    private final SharedPreferences preferences;

    public BluetoothConnectionPreferences(Context context) {
        this.preferences = context.getSharedPreferences("bluetooth_connection_service", Context.MODE_PRIVATE);
    }

    private boolean hasStoredDevice() {
        // Only the address key marks a stored device. After clearDeviceAddress this is false even
        // though the type and form factor keys remain.
        return preferences.contains("selected_device_address");
    }

    private ReaderType getStoredConnectorType() {
        ReaderType connectorType;
        // A missing or unrecognised name makes valueOf throw, and the catch turns that into
        // UNSUPPORTED instead of propagating the exception.
        String name = preferences.getString("selected_device_type", "");
        try {
            connectorType = ReaderType.valueOf(name);
        } catch (IllegalArgumentException e) {
            connectorType = null;
        }
        return connectorType == null ? ReaderType.UNSUPPORTED : connectorType;
    }

    private ReaderConstants.ScanTarget getStoredFormFactor() {
        // A missing key defaults to GUN, so this never returns null.
        String name = this.preferences.getString("selected_device_form_factor", ReaderConstants.ScanTarget.GUN.name());
        ReaderConstants.ScanTarget storedFormFactor = name != null ? ReaderConstants.ScanTarget.valueOf(name) : null;
        return storedFormFactor == null ? ReaderConstants.ScanTarget.GUN : storedFormFactor;
    }

    public void saveSelectedReader(SelectedReaderModel readerModel) {
        Intrinsics.checkNotNullParameter(readerModel, "readerModel");
        preferences.edit()
                .putString("selected_device_address", readerModel.getAddress())
                .putString("selected_device_type", readerModel.getConnectorType().name())
                .putString("selected_device_form_factor", readerModel.getFormFactor().name())
                .apply();
    }

    public SelectedReaderModel getSelectedReader() {
        if (!hasStoredDevice()) {
            // Fires whenever the address key is absent, for example after clearDeviceAddress or
            // clear.
            throw new IllegalStateException("No previously connected reader");
        }
        String address = this.preferences.getString("selected_device_address", "");
        Intrinsics.checkNotNull(address);
        // Unlike getStoredConnectorType, this uses plain valueOf, so an unrecognised stored name
        // throws IllegalArgumentException. UNSUPPORTED is used only when the key is missing.
        String connectorTypeName = this.preferences.getString("selected_device_type", "UNSUPPORTED");
        Intrinsics.checkNotNull(connectorTypeName);
        return new SelectedReaderModel(
                address,
                ReaderType.valueOf(connectorTypeName),
                getStoredFormFactor()
        );
    }

    public boolean hasReconnectableReader() {
        // The short-circuit order matters: getSelectedReader runs only once the address key exists
        // and the type name resolves to a supported constant, so it cannot throw for either of
        // those reasons here.
        return hasStoredDevice() && getStoredConnectorType() != ReaderType.UNSUPPORTED && getSelectedReader().hasAddress();
    }

    public void clearDeviceAddress() {
        this.preferences.edit()
                .remove("selected_device_address")
                .apply();
    }

    public void clear() {
        // Removes every key in the file, including the last used device type, not only the
        // selected reader.
        this.preferences.edit()
                .clear()
                .apply();
    }

    public void saveLastUsedDeviceType(ReaderConstants.ReaderModel type) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.preferences.edit()
                .putString("last_used_device_type", type.name())
                .apply();
    }

    public ReaderConstants.ReaderModel getLastUsedDeviceType() {
        String lastUsedName = this.preferences.getString("last_used_device_type", null);
        // Returns null until saveLastUsedDeviceType has been called, or after clear.
        return lastUsedName != null ? ReaderConstants.ReaderModel.COMPANION.fromName(lastUsedName) : null;
    }

    public ReaderConstants.ScanTarget getSelectedFormFactor() {
        // Unlike getStoredFormFactor, a missing key returns null here, which lets
        // FormFactorProvider apply its own default.
        String storedObject = this.preferences.getString("selected_device_form_factor", null);
        if (storedObject != null) {
            return ReaderConstants.ScanTarget.valueOf(storedObject);
        } else {
            return null;
        }
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
