/*
 * Chooses the form factor to use for a reader: the one saved in BluetoothConnectionPreferences
 * when present, otherwise the default fixed at construction. The preference is read on every call,
 * so later saves or clears take effect without rebuilding this object.
 */
package reader.selection;

import kotlin.jvm.internal.Intrinsics;

import reader2.ReaderConstants;

public final class FormFactorProvider {
    private final ReaderConstants.ScanTarget defaultFormFactor;
    private final BluetoothConnectionPreferences preferences;

    public FormFactorProvider(BluetoothConnectionPreferences preferences, ReaderConstants.ScanTarget defaultFormFactor) {
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        Intrinsics.checkNotNullParameter(defaultFormFactor, "defaultFormFactor");
        this.preferences = preferences;
        this.defaultFormFactor = defaultFormFactor;
    }

    public final ReaderConstants.ScanTarget getFormFactor() {
        ReaderConstants.ScanTarget formFactor = this.preferences.getSelectedFormFactor();
        return formFactor == null ? this.defaultFormFactor : formFactor;
    }
}
