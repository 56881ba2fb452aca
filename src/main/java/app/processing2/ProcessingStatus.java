/*
 * A set of processing states. Nine are stateless singletons, each held in its own static instance
 * field. ExpectedStock carries a percentage and is compared by value.
 */
package app.processing2;

import kotlin.jvm.internal.DefaultConstructorMarker;

/* Status of the processing of scanned items
 */
public abstract class ProcessingStatus {
    /**
     * The public constructor takes a marker argument and just delegates to the private no-argument
     * constructor.
     */
    public ProcessingStatus(DefaultConstructorMarker marker) {
        this();
    }

    private ProcessingStatus() {
    }

    public static final class Idle extends ProcessingStatus {
        /**
         * Each stateless state has one shared instance and no equals override, so it is compared
         * by identity.
         */
        public static final Idle instance = new Idle();

        private Idle() {
        }
    }

    public static final class Done extends ProcessingStatus {
        public static final Done instance = new Done();

        private Done() {
        }
    }

    public static final class Failed extends ProcessingStatus {
        public static final Failed instance = new Failed();

        private Failed() {
        }
    }

    public static final class Cancelled extends ProcessingStatus {
        public static final Cancelled instance = new Cancelled();

        private Cancelled() {
        }
    }

    public static final class Queued extends ProcessingStatus {
        public static final Queued instance = new Queued();

        private Queued() {
        }
    }

    public static final class Paused extends ProcessingStatus {
        public static final Paused instance = new Paused();

        private Paused() {
        }
    }

    public static final class Running extends ProcessingStatus {
        public static final Running instance = new Running();

        private Running() {
        }
    }

    public static final class Blocked extends ProcessingStatus {

        public static final Blocked instance = new Blocked();

        private Blocked() {
        }
    }

    public static final class Unknown extends ProcessingStatus {
        public static final Unknown instance = new Unknown();

        private Unknown() {
        }
    }

    // processing with a known percentage of the expected stock
    public static final class ExpectedStock extends ProcessingStatus {
        /**
         * The percentage is stored exactly as given, with no range check.
         */
        private final int percentage;

        public ExpectedStock(int percentage) {
            this.percentage = percentage;
        }

        public final int getPercentage() {
            return percentage;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ExpectedStock)) {
                return false;
            } else {
                ExpectedStock that = (ExpectedStock) other;
                // Equality depends on percentage alone, so two ExpectedStock(50) objects are
                // equal. hashCode hashes the same field, which keeps the two methods consistent.
                return this.percentage == that.percentage;
            }
        }

        @Override
        public int hashCode() {
            return Integer.hashCode(percentage);
        }

        @Override
        public String toString() {
            // The text uses the name ProcessingExpectedStock, not the class name.
            return "ProcessingExpectedStock(percentage=" + this.percentage + ")";
        }
    }
}
