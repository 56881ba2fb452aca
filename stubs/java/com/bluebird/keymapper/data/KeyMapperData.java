// Stand-in for the Bluebird device SDK (no registry serves it): one key remapping.
package com.bluebird.keymapper.data;

public class KeyMapperData {
    private final int targetKey;

    public KeyMapperData(int targetKey) {
        this.targetKey = targetKey;
    }

    public int getTargetKey() {
        return targetKey;
    }
}
