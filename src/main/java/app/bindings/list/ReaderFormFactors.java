/*
 * Finds the default reader form factor. It reads the DefaultReaderFormFactor setting, passes it
 * with the context to ReaderSelectionFactory.create, and returns the form factor of the result.
 */
package app.bindings.list;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.settings2.SettingsModule;

import com.galneto.retail.domain.settings.model.Settings;

import reader.selection.ReaderSelectionFactory;

import reader2.ReaderConstants;

public final class ReaderFormFactors {
    public static final ReaderFormFactors INSTANCE = new ReaderFormFactors();

    private ReaderFormFactors() {
    }

    public static final ReaderConstants.ScanTarget getDefaultReaderFormFactor(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The stored value is cast to ReaderConstants.ScanTarget, so a value of another type
        // throws ClassCastException.
        return ReaderSelectionFactory.create(context, (ReaderConstants.ScanTarget) SettingsModule.createSettingsRepository(context).getSettingValue(Settings.DefaultReaderFormFactor.INSTANCE)).getFormFactor();
    }
}
