/*
 * Common contract for proximity labels and search states: an integer level that alone decides
 * ordering, and a float intensity.
 */
package app.search;

import kotlin.jvm.internal.Intrinsics;

public interface ProximityLevel extends Comparable {

    public int getLevel();

    public float getIntensity();

    // Orders proximity levels by their level value
    abstract class Comparisons {

        /**
         * Only the second argument is null-checked; the first is dereferenced directly, so both
         * must be non-null. Intrinsics.compare on two ints yields -1, 0 or 1.
         */
        public static int compare(ProximityLevel proximityLevel, ProximityLevel proximityLevel2) {
            Intrinsics.checkNotNullParameter(proximityLevel2, "other");
            return Intrinsics.compare(proximityLevel.getLevel(), proximityLevel2.getLevel());
        }
    }
}
