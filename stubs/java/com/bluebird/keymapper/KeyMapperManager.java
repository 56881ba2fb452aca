// Stand-in for the Bluebird device SDK (no registry serves it): the key remapping service that
// context.getSystemService("keymapper") gives on a Bluebird device. Other devices have none.
package com.bluebird.keymapper;

import com.bluebird.keymapper.data.KeyMapperData;

import java.util.HashMap;
import java.util.Map;

public class KeyMapperManager {
    private final Map<Integer, Integer> mappings = new HashMap<>();

    /** Null when the key is not remapped. */
    public KeyMapperData getKeyMapping(int keyCode) {
        Integer target = mappings.get(keyCode);
        return target == null ? null : new KeyMapperData(target);
    }

    public void setKeyMapping(int keyCode, int targetKey) {
        mappings.put(keyCode, targetKey);
    }

    public void removeKeyMapSetting(int keyCode) {
        mappings.remove(keyCode);
    }
}
