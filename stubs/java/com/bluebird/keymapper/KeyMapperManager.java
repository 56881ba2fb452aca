// Stand-in for the Bluebird device SDK (com.bluebird.keymapper, the "keymapper" system service),
// not served by any registry: only what the project calls. It keeps the key remappings it is given.
package com.bluebird.keymapper;

import com.bluebird.keymapper.data.KeyMapperData;

public class KeyMapperManager {
    private final java.util.Map<Integer, Integer> mappings = new java.util.HashMap<>();

    /** The remapping of this key, null when it has none. */
    public KeyMapperData getKeyMapping(int key) {
        Integer target = mappings.get(key);
        return target == null ? null : new KeyMapperData(key, target);
    }

    public void setKeyMapping(int key, int targetKey) {
        mappings.put(key, targetKey);
    }

    public void removeKeyMapSetting(int key) {
        mappings.remove(key);
    }
}
