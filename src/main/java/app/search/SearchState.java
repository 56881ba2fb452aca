/*
 * Overall search states that share the ProximityLevel ordering with the proximity labels:
 * Searching has level 6, NotSearching 7 and NothingInRange 8, so they sort after every label
 * (levels 0 to 5). Each state holds a scanIntensity mirrored into intensity; equality and hashing
 * use only scanIntensity, while ordering uses only level. Each three-argument constructor applies
 * a default intensity when the lowest bit of its mask is set.
 */
package app.search;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class SearchState implements ProximityLevel{
    private SearchState() {
    }

    public SearchState(DefaultConstructorMarker $constructor_marker) {
        this();
    }

    /**
     * Uses the same level-only comparison as ProximityLabel; an argument that is not a
     * ProximityLevel fails the cast.
     */
    public int compareTo(Object other) {
        return this.compareLevel((ProximityLevel)other);
    }

    public int compareLevel(ProximityLevel other) {
        return Comparisons.compare(this, other);
    }

    /**
     * Level 6, the lowest of the search states.
     */
    public static final class Searching extends SearchState {
        private final float scanIntensity;
        private final int level;
        private final float intensity;

        public Searching(float scanIntensity) {
            super((DefaultConstructorMarker)null);
            this.scanIntensity = scanIntensity;
            this.level = 6;
            this.intensity = this.scanIntensity;
        }

        /**
         * The lowest mask bit selects the default 0.1f and discards the passed value; e.g. (0.7f,
         * 1, null) yields 0.1f, while (0.7f, 0, null) keeps 0.7f. Other mask bits have no effect.
         */
        public Searching(float scanIntensity, int mask, DefaultConstructorMarker $constructor_marker) {
            this((mask & 1) != 0 ? 0.1F : scanIntensity);
        }

        public String toString() {
            return "Searching(scanIntensity=" + this.scanIntensity + ")";
        }

        public int hashCode() {
            // Hashes only scanIntensity, so Searching(0.5f) and NothingInRange(0.5f) share a hash
            // but are never equal, because equals checks the class.
            return Float.hashCode(this.scanIntensity);
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Searching)) {
                return false;
            } else {
                Searching state = (Searching)other;
                return Float.compare(this.scanIntensity, state.scanIntensity) == 0;
            }
        }

        public int getLevel() {
            return this.level;
        }

        public float getIntensity() {
            return this.intensity;
        }
    }

    /**
     * Level 7; its default intensity is 0.0f, unlike the 0.1f default of the other two states.
     */
    public static final class NotSearching extends SearchState {
        private final float scanIntensity;
        private final int level;
        private final float intensity;

        public NotSearching(float scanIntensity) {
            super((DefaultConstructorMarker)null);
            this.scanIntensity = scanIntensity;
            this.level = 7;
            this.intensity = this.scanIntensity;
        }

        public NotSearching(float scanIntensity, int mask, DefaultConstructorMarker $constructor_marker) {
            // The lowest mask bit set gives 0.0f; e.g. (0.3f, 1, null) yields 0.0f.
            this((mask & 1) != 0 ? 0.0F : scanIntensity);
        }

        public String toString() {
            return "NotSearching(scanIntensity=" + this.scanIntensity + ")";
        }

        public int hashCode() {
            return Float.hashCode(this.scanIntensity);
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof NotSearching)) {
                return false;
            } else {
                NotSearching state = (NotSearching)other;
                return Float.compare(this.scanIntensity, state.scanIntensity) == 0;
            }
        }

        public int getLevel() {
            return this.level;
        }

        public float getIntensity() {
            return this.intensity;
        }
    }

    /**
     * Level 8, the highest of any ProximityLevel in these classes, so it sorts last.
     */
    public static final class NothingInRange extends SearchState {
        private final float scanIntensity;

        public NothingInRange(float scanIntensity) {
            super((DefaultConstructorMarker)null);
            this.scanIntensity = scanIntensity;
            this.level = 8;
            // level and intensity are declared at the end of the class, but both are final and set
            // only here.
            this.intensity = this.scanIntensity;
        }

        public NothingInRange(float scanIntensity, int mask, DefaultConstructorMarker defaultConstructor) {
            // Same default rule as Searching: when the lowest mask bit is set, 0.1f replaces the
            // passed value.
            this((mask & 1) != 0 ? 0.1F : scanIntensity);
        }

        public String toString() {
            return "NothingInRange(scanIntensity=" + this.scanIntensity + ")";
        }

        public int hashCode() {
            return Float.hashCode(this.scanIntensity);
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof NothingInRange)) {
                return false;
            } else {
                NothingInRange state = (NothingInRange)other;
                return Float.compare(this.scanIntensity, state.scanIntensity) == 0;
            }
        }

        public int getLevel() {
            return this.level;
        }

        public float getIntensity() {
            return this.intensity;
        }
        private final int level;
        private final float intensity;

    }

}
