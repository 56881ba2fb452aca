/*
 * Immutable value type wrapping one double progress fraction, with equality, hashing and text
 * built from that value alone.
 */
package app.count.model;

public final class CountDeltaSyncProgress {
    private final double progressFraction;

    public CountDeltaSyncProgress(double progressFraction) {
        this.progressFraction = progressFraction;
    }

    public final double getProgressFraction() {
        return this.progressFraction;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CountDeltaSyncProgress)) {
            return false;
        }
        CountDeltaSyncProgress countDeltaSyncProgress = (CountDeltaSyncProgress) other;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps
        // equals in line with Double.hashCode below.
        return Double.compare(this.progressFraction, countDeltaSyncProgress.progressFraction) == 0;
    }

    public int hashCode() {
        return Double.hashCode(this.progressFraction);
    }

    public String toString() {
        return "CountDeltaSyncProgress(progressFraction=" + this.progressFraction + ")";
    }
}
