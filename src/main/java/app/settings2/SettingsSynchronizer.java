/*
 * Resets all settings through SettingsRepository while keeping the values of a fixed list of
 * settings, which holds only the device name. sync reads those values, resets the repository and
 * writes them back. The order matters: reading after the reset would capture defaults and lose the
 * user's values.
 */
package app.settings2;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.settings4.Setting;

import com.galneto.retail.domain.settings.model.Settings;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SettingsSynchronizer {

    public static final Companion Companion = new Companion(null);

    private final SettingsRepository settingsRepository;

    public SettingsSynchronizer(final SettingsRepository settingsRepository) {
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        this.settingsRepository = settingsRepository;
    }

    /**
     * Settings whose current values are kept when the settings are reset.
     */
    private static final List deviceNameSettings = CollectionsKt.listOf(Settings.DeviceName.INSTANCE);

    /**
     * Reads the current values of the kept settings.
     */
    private Map readCurrentSettings() {
        // LinkedHashMap keeps the write-back in the same order as the list.
        final Map map = new LinkedHashMap();
        final Iterator iterator = deviceNameSettings.iterator();
        while (iterator.hasNext()) {
            // Every list entry is cast to Settings.DeviceName, so adding a setting of another type
            // to the list would throw ClassCastException here.
            final Settings.DeviceName setting = (Settings.DeviceName) iterator.next();
            // Whatever the repository returns, including null, is stored and later written back
            // unchanged.
            map.put(setting, settingsRepository.getSettingValue(setting));
        }
        return map;
    }

    /**
     * Writes the given setting values back to the repository.
     */
    private void writeSettings(final Map mirrorSettings) {
        Iterator iterator = mirrorSettings.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            // Keys are written back through the Setting type the repository accepts.
            settingsRepository.setSettingValue((Setting) entry.getKey(), entry.getValue());
        }
    }

    /**
     * Resets all settings while keeping the values of the kept settings.
     */
    public final void sync() {
        final Map mirroredSettings = this.readCurrentSettings();
        this.settingsRepository.resetSettings();
        // For example, a device name "Till 3" is read, the reset restores the default, and "Till
        // 3" is written back.
        this.writeSettings(mirroredSettings);
    }

    public static final class Companion {
        public Companion(final DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
