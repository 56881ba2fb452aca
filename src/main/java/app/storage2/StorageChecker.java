/*
 * Reports free bytes on a filesystem through StatFs and checks them against a fixed 500 MiB
 * threshold.
 */
package app.storage2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Environment;
import android.os.StatFs;

public final class StorageChecker {
    public static final Companion Companion = new Companion(null);
    private final StatFs statFs;

    public StorageChecker(StatFs statFs) {
        Intrinsics.checkNotNullParameter(statFs, "statFs");
        this.statFs = statFs;
    }

    /**
     * Defaults to the filesystem holding the app data directory.
     */
    public StorageChecker() {
        this(new StatFs(Environment.getDataDirectory().getPath()));
    }

    public final long getAvailableBytes() {
        // Available block count times block size, both long, so large volumes do not overflow int.
        return this.statFs.getAvailableBlocksLong() * this.statFs.getBlockSizeLong();
    }

    // True when at least 500 MiB are available.
    public final boolean hasEnoughFreeSpace() {
        // Divides by 1,048,576 to get MiB; the threshold equals 524,288,000 bytes, and exactly
        // that many bytes passes.
        return ((double) getAvailableBytes()) / Math.pow(1024.0d, 2.0d) >= 500.0d;
    }

    /**
     * Holds no members beyond its constructors.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
