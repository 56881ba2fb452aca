/*
 * Firmware version that orders versions by comparing their code strings lexicographically, and
 * prints them with a "v" prefix. compareTo delegates to compareVersion.
 */
package firmware2;

import kotlin.jvm.internal.Intrinsics;

import app.ranking.Ranked;

public class FirmwareVersion implements Ranked {
    private final String code;

    public FirmwareVersion(String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        this.code = code;
    }

    /**
     * Only another FirmwareVersion can be compared, and any other Ranked throws. For example,
     * "2.1" sorts after "2.0" character by character.
     */
    public int compareVersion(Ranked ranked) {
        Intrinsics.checkNotNullParameter(ranked, "other");
        if (!(ranked instanceof FirmwareVersion)) {
            throw new IllegalStateException("Cannot compare non TSLFirmwareVersion!");
        }
        return this.code.compareTo(((FirmwareVersion) ranked).code);
    }

    @Override
    public String toString() {
        return "v" + this.code;
    }

    @Override
    public int compareTo(Object o) {
        return compareVersion((Ranked) o);
    }
}
