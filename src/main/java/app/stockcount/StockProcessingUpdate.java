/*
 * Value carrying one progress fraction. The constructor enforces no range, so values outside 0 to
 * 1, or NaN, are accepted.
 */
package app.stockcount;

public final class StockProcessingUpdate {
    private final double progressFraction;

    public StockProcessingUpdate(double progressFraction) {
        this.progressFraction = progressFraction;
    }

    public final double getProgressFraction() {
        return this.progressFraction;
    }

    @Override public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StockProcessingUpdate)) {
            return false;
        }
        StockProcessingUpdate that = (StockProcessingUpdate) other;
        // Double.compare differs from == in two cases: NaN equals NaN, and 0.0 differs from -0.0.
        // This keeps equals consistent with Double.hashCode.
        return Double.compare(this.progressFraction, that.progressFraction) == 0;
    }

    public int hashCode() {
        return Double.hashCode(this.progressFraction);
    }

    public String toString() {
        return "StockProcessingUpdate(progressFraction=" + this.progressFraction + ")";
    }
}
