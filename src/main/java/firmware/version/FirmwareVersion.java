/*
 * Ranked version holding one int. compareTo orders instances by that int, and toString prints it
 * with a "v" prefix, for example "v3".
 */
package firmware.version;

import kotlin.jvm.internal.Intrinsics;
import app.ranking.Ranked;

public class FirmwareVersion implements Ranked {
    private final int version;

    public FirmwareVersion(int version) {
        this.version = version;
    }

    public int compareVersion(Ranked other) {
        Intrinsics.checkNotNullParameter(other, "other");

        if (!(other instanceof FirmwareVersion)) {
            // Any other Ranked implementation throws IllegalStateException instead of being
            // ordered.
            throw new IllegalStateException("Cannot compare non IDHandFirmwareVersion!");
        }
        // Returns -1, 0 or 1. For example, version 3 compared with 5 gives -1.
        return Intrinsics.compare(version, ((FirmwareVersion) other).version);
    }

    @Override
    public int compareTo(Object o) {
        // Casts to Ranked first, so an argument that is not Ranked throws ClassCastException
        // before compareVersion runs.
        return compareVersion((Ranked) o);
    }

    @Override
    public String toString() {
        return "v" + version;
    }
}
