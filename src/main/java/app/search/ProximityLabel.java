/*
 * Proximity categories for a tag reading, each holding the scan intensity it was built with and a
 * fixed integer level: Hit 0, LabelVeryClose 1, LabelEvenCloser 2, LabelCloser 3, LabelClose 4,
 * LabelPickedUp 5. Ordering goes through ProximityLevel.Comparisons and looks only at level, so
 * labels sort from Hit first to LabelPickedUp last, and SearchState values (levels 6 to 8) sort
 * after all of them. Equality, by contrast, is per class and looks only at scanIntensity, so two
 * labels of one class with different intensities compare as 0 yet are not equal.
 */
package app.search;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ProximityLabel implements ProximityLevel {
    private ProximityLabel() {
    }

    public ProximityLabel(DefaultConstructorMarker $constructor_marker) {
        this();
    }

    /**
     * The argument must be a ProximityLevel; any other type makes the cast throw
     * ClassCastException, and a null is passed on to Comparisons.compare, which rejects it.
     */
    public int compareTo(Object other) {
        return this.compareLevel((ProximityLevel)other);
    }

    /**
     * Returns -1, 0 or 1 from the two levels; e.g. a LabelVeryClose (level 1) against a LabelClose
     * (level 4) gives -1.
     */
    public int compareLevel(ProximityLevel other) {
        return Comparisons.compare(this, other);
    }

    /**
     * ProximityMapper produces this label for signal buckets 0 and 1, the weakest readings it
     * maps.
     */
    public static final class LabelPickedUp extends ProximityLabel {
        private final float scanIntensity;

        public LabelPickedUp(float scanIntensity) {
            super((DefaultConstructorMarker)null);
            this.scanIntensity = scanIntensity;
            // The level is fixed per class, and intensity mirrors scanIntensity; only
            // scanIntensity takes part in equals and hashCode.
            this.level = 5;
            this.intensity = scanIntensity;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof LabelPickedUp)) {
                return false;
            } else {
                LabelPickedUp label = (LabelPickedUp)other;
                // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f,
                // unlike ==.
                return Float.compare(this.scanIntensity, label.scanIntensity) == 0;
            }
        }

        public int hashCode() {
            return Float.hashCode(this.scanIntensity);
        }

        public int getLevel() {
            return this.level;
        }

        public float getIntensity() {
            return this.intensity;
        }

        public String toString() {
            return "LabelPickedUp(scanIntensity=" + this.scanIntensity + ")";
        }
        /**
         * Declared after the methods but still final and assigned once in the constructor.
         */
        private final int level;
        private final float intensity;
    }

    /**
     * ProximityMapper uses this label for bucket 4; level 2.
     */
    public static final class LabelEvenCloser extends ProximityLabel {
        private final float scanIntensity;

        public LabelEvenCloser(float scanIntensity) {
            super((DefaultConstructorMarker)null);
            this.scanIntensity = scanIntensity;
            this.level = 2;
            this.intensity = scanIntensity;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof LabelEvenCloser)) {
                return false;
            } else {
                LabelEvenCloser label = (LabelEvenCloser)other;
                return Float.compare(this.scanIntensity, label.scanIntensity) == 0;
            }
        }

        public int hashCode() {
            return Float.hashCode(this.scanIntensity);
        }

        public int getLevel() {
            return this.level;
        }

        public float getIntensity() {
            return this.intensity;
        }

        public String toString() {
            return "LabelEvenCloser(scanIntensity=" + this.scanIntensity + ")";
        }
        private final int level;
        private final float intensity;
    }

    /**
     * Used for bucket 5; level 1 is the lowest of the non-Hit labels.
     */
    public static final class LabelVeryClose extends ProximityLabel {
        private final float scanIntensity;

        public LabelVeryClose(float scanIntensity) {
            super((DefaultConstructorMarker)null);
            this.scanIntensity = scanIntensity;
            this.level = 1;
            this.intensity = scanIntensity;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof LabelVeryClose)) {
                return false;
            } else {
                LabelVeryClose label = (LabelVeryClose)other;
                return Float.compare(this.scanIntensity, label.scanIntensity) == 0;
            }
        }

        public int hashCode() {
            return Float.hashCode(this.scanIntensity);
        }

        public int getLevel() {
            return this.level;
        }

        public float getIntensity() {
            return this.intensity;
        }

        public String toString() {
            return "LabelVeryClose(scanIntensity=" + this.scanIntensity + ")";
        }
        private final int level;
        private final float intensity;
    }

    /**
     * Used for bucket 3; level 3.
     */
    public static final class LabelCloser extends ProximityLabel {
        private final float scanIntensity;
        public LabelCloser(float scanIntensity) {
            super((DefaultConstructorMarker)null);
            this.scanIntensity = scanIntensity;
            this.level = 3;
            this.intensity = scanIntensity;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof LabelCloser)) {
                return false;
            } else {
                LabelCloser label = (LabelCloser)other;
                return Float.compare(this.scanIntensity, label.scanIntensity) == 0;
            }
        }

        public int hashCode() {
            return Float.hashCode(this.scanIntensity);
        }

        public int getLevel() {
            return this.level;
        }

        public float getIntensity() {
            return this.intensity;
        }

        public String toString() {
            return "LabelCloser(scanIntensity=" + this.scanIntensity + ")";
        }
        private final int level;
        private final float intensity;
    }

    /**
     * Used for bucket 2; level 4.
     */
    public static final class LabelClose extends ProximityLabel {
        private final float scanIntensity;

        public LabelClose(float scanIntensity) {
            super((DefaultConstructorMarker)null);
            this.scanIntensity = scanIntensity;
            this.level = 4;
            this.intensity = scanIntensity;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof LabelClose)) {
                return false;
            } else {
                LabelClose label = (LabelClose)other;
                return Float.compare(this.scanIntensity, label.scanIntensity) == 0;
            }
        }

        public int hashCode() {
            return Float.hashCode(this.scanIntensity);
        }

        public int getLevel() {
            return this.level;
        }

        public float getIntensity() {
            return this.intensity;
        }

        public String toString() {
            return "LabelClose(scanIntensity=" + this.scanIntensity + ")";
        }
        private final int level;
        private final float intensity;
    }

    /**
     * ProximityMapper's fallback for every bucket from 6 upward; with level 0 it sorts before
     * every other label.
     */
    public static final class Hit extends ProximityLabel
    {
        // Never assigned, so a hit always reports level 0
        private int level;
        private final float intensity;
        private final float scanIntensity;

        public Hit(float scanIntensity)
        {
            super((DefaultConstructorMarker)null);
            this.scanIntensity = scanIntensity;
            // Only intensity and scanIntensity are set, and both hold the same value.
            this.intensity = scanIntensity;
        }

        public boolean equals(Object other)
        {
            if (this == other)
            {
                return true;
            }
            else if (!(other instanceof Hit))
            {
                return false;
            }
            else
            {
                Hit hit = (Hit)other;
                return Float.compare(this.scanIntensity, hit.scanIntensity) == 0;
            }
        }

        public int hashCode()
        {
            return Float.hashCode(this.scanIntensity);
        }

        public int getLevel()
        {
            return this.level;
        }

        public float getIntensity()
        {
            return this.intensity;
        }

        public String toString()
        {
            return "Hit(scanIntensity=" + this.scanIntensity + ")";
        }

    }

}
