/*
 * Describes the stages a processing run can report, as one abstract type with nine nested
 * variants. Six variants carry no data and are reached only through their single instance field,
 * so they compare by identity. The other three, ProcessingExpectedStock, ProcessingPersistedReads
 * and ProcessingSearchListItems, each carry an int percentage and compare by value. For example,
 * two separate ProcessingPersistedReads(40) objects are equal and hash alike.
 */
package app.processing;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ProcessingState {

    public static final class ProcessingCancelled extends ProcessingState {
        public static final ProcessingCancelled instance = new ProcessingCancelled();

        private ProcessingCancelled() {
            super(null);
        }
    }

    public static final class ProcessingComplete extends ProcessingState {
        public static final ProcessingComplete instance = new ProcessingComplete();

        private ProcessingComplete() {
            super(null);
        }
    }

    public static final class ProcessingExpectedStock extends ProcessingState {
        /**
         * Progress value for this stage; the constructor stores any int as given, with no check
         * that it lies between 0 and 100.
         */
        private final int percentage;

        public ProcessingExpectedStock(int percentage) {
            super(null);
            this.percentage = percentage;
        }

        public final int getPercentage() {
            return this.percentage;
        }

        /**
         * Equal only to another ProcessingExpectedStock with the same percentage; a
         * ProcessingPersistedReads holding the same number is not equal.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ProcessingExpectedStock)) {
                return false;
            }
            return this.percentage == ((ProcessingExpectedStock) obj).percentage;
        }

        @Override
        public int hashCode() {
            // Hashes only the percentage, matching equals.
            return Integer.hashCode(this.percentage);
        }

        @Override
        public String toString() {
            // For a value of 25 this gives "ProcessingExpectedStock(percentage=25)".
            return "ProcessingExpectedStock(percentage=" + this.percentage + ")";
        }
    }

    public static final class ProcessingFailed extends ProcessingState {
        public static final ProcessingFailed instance = new ProcessingFailed();

        private ProcessingFailed() {
            super(null);
        }
    }

    public static final class ProcessingFinished extends ProcessingState {
        public static final ProcessingFinished instance = new ProcessingFinished();

        private ProcessingFinished() {
            super(null);
        }
    }

    public static final class ProcessingIdle extends ProcessingState {
        public static final ProcessingIdle instance = new ProcessingIdle();

        private ProcessingIdle() {
            super(null);
        }
    }

    public static final class ProcessingPersistedReads extends ProcessingState {
        private final int percentage;

        public ProcessingPersistedReads(int percentage) {
            super(null);
            this.percentage = percentage;
        }

        public final int getPercentage() {
            return this.percentage;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // The type check keeps the percentage variants apart, so ProcessingPersistedReads(10)
            // never equals ProcessingSearchListItems(10).
            if (!(obj instanceof ProcessingPersistedReads)) {
                return false;
            }
            return this.percentage == ((ProcessingPersistedReads) obj).percentage;
        }

        @Override
        public int hashCode() {
            return Integer.hashCode(this.percentage);
        }

        @Override
        public String toString() {
            return "ProcessingPersistedReads(percentage=" + this.percentage + ")";
        }
    }

    public static final class ProcessingSearchListItems extends ProcessingState {
        /**
         * Progress value for the search-list stage, stored without a range check.
         */
        private final int percentage;

        public ProcessingSearchListItems(int percentage) {
            super(null);
            this.percentage = percentage;
        }

        public final int getPercentage() {
            return this.percentage;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Equal only to another ProcessingSearchListItems with the same percentage.
            if (!(obj instanceof ProcessingSearchListItems)) {
                return false;
            }
            return this.percentage == ((ProcessingSearchListItems) obj).percentage;
        }

        @Override
        public int hashCode() {
            return Integer.hashCode(this.percentage);
        }

        @Override
        public String toString() {
            return "ProcessingSearchListItems(percentage=" + this.percentage + ")";
        }
    }

    public static final class ProcessingStart extends ProcessingState {
        public static final ProcessingStart instance = new ProcessingStart();

        private ProcessingStart() {
            super(null);
        }
    }

    private ProcessingState() {
    }

    /**
     * Every variant calls this with null; the marker argument is not used, and the call only
     * forwards to the private constructor.
     */
    public ProcessingState(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
