/*
 * Kotlin function object that maps a LockPreset to its value string; ZplParserContext uses it as
 * the joinToString transform that lists allowed presets in its error message.
 */
package zpl.template;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.rfid.lock.LockPreset;

final class LockPresetNameMapper extends Lambda implements Function1 {

    /**
     * Holds no state, so one shared instance serves every call.
     */
    public static final LockPresetNameMapper INSTANCE = new LockPresetNameMapper();

    LockPresetNameMapper() {
        super(1);
    }

    public final CharSequence presetLabel(LockPreset preset) {
        Intrinsics.checkNotNullParameter(preset, "it");
        return preset.getValue();
    }

    @Override
    public Object invoke(Object value) {
        return presetLabel((LockPreset) value);
    }
}
