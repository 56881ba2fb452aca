// Stand-in for the Bluebird device SDK (com.bluebird.keymapper, the "keymapper" system service),
// not served by any registry: only what the project calls.
package com.bluebird.keymapper.data;

/** One key remapping: the key pressed and the key it acts as. */
public class KeyMapperData {
    private final int targetKey;

    public KeyMapperData(int sourceKey, int targetKey) {
        this.targetKey = targetKey;
    }

    public int getTargetKey() {
        return targetKey;
    }
}
