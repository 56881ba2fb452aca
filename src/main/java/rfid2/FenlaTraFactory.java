/*
 * Static factory that creates a settings repository from the given Android context and wraps it in
 * a FenlaTraAdapter; each call returns a new adapter.
 */
package rfid2;

import kotlin.jvm.internal.Intrinsics;

import app.settings2.SettingsModule;

import android.content.Context;

import reader2.ReaderStatusReport;

public final class FenlaTraFactory {
    public static final FenlaTraFactory INSTANCE = new FenlaTraFactory();

    private FenlaTraFactory() {
    }

    public static final ReaderStatusReport createFenlaTra(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new FenlaTraAdapter(SettingsModule.createSettingsRepository(context));
    }
}
