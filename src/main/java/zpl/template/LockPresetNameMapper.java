package zpl.template;

import Nk.l_2;

import Ok.o_2;
import Ok.q_2;

import app.rfid.lock.LockPreset;

/**
 * One shared instance. j casts its argument, so anything other than a LockPreset fails with
 * ClassCastException.
 */
final class LockPresetNameMapper extends q_2 implements l_2 {

    public static final LockPresetNameMapper INSTANCE = new LockPresetNameMapper();

    LockPresetNameMapper() {
        super(1);
    }

    /**
     * Returns the same getValue() string that ZplParserContext accepts as lockPreset.
     */
    public final CharSequence presetLabel(LockPreset preset) {
        o_2.g(preset, "it");
        return preset.getValue();
    }

    @Override
    public Object j(Object value) {
        return presetLabel((LockPreset) value);
    }
}
