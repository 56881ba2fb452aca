/*
 * Builds a ProgramLauncher from a Context by creating a settings repository and wiring in three
 * activity-starting launchers: the batch-code scan, the expanded barcode scan and the write
 * screen.
 */
package app.program;

import kotlin.jvm.internal.Intrinsics;

import app.settings2.SettingsModule;
import app.settings2.SettingsRepository;

import android.content.Context;

public final class ProgramLauncherFactory {
    public static final ProgramLauncherFactory instance = new ProgramLauncherFactory();

    private ProgramLauncherFactory() {
    }

    /**
     * Each call creates a new settings repository and a new launcher, while the three launcher
     * functions are shared single instances.
     */
    public static final ProgramLauncher create(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SettingsRepository settingsRepository = SettingsModule.createSettingsRepository(context);
        return new ProgramLauncher(settingsRepository, BatchCodeScanLauncher.instance, ExpandedBarcodeScanLauncher.instance, WriteProgramLauncher.instance);
    }
}
