/*
 * Models a processing job's status as a family of states. There are ten stateless singletons, each
 * reached through its INSTANCE field, plus ProcessingExpectedStock, which carries a percentage.
 * Callers tell the states apart by type. The singletons do not override equals, so they compare by
 * identity.
 */
package app.shipment2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ProcessingState {
        /**
         * Subclasses reach the private no-argument constructor through this one; the marker
         * argument is ignored, and every nested state passes null for it.
         */
        public ProcessingState(DefaultConstructorMarker marker) {
            this();
        }

        private ProcessingState() {
        }

        /**
         * Each singleton has a private constructor, so INSTANCE is the only object of its class
         * and == is enough to test for it.
         */
        public static final class IdleState extends ProcessingState {

            public static final IdleState INSTANCE = new IdleState();

            private IdleState() {
                super(null);
            }
        }

        public static final class StartedState extends ProcessingState {

            public static final StartedState INSTANCE = new StartedState();

            private StartedState() {
                super(null);
            }
        }

        public static final class PausedState extends ProcessingState {

            public static final PausedState INSTANCE = new PausedState();

            private PausedState() {
                super(null);
            }
        }

        public static final class StoppedState extends ProcessingState {

            public static final StoppedState INSTANCE = new StoppedState();

            private StoppedState() {
                super(null);
            }
        }

        public static final class CompletedState extends ProcessingState {

            public static final CompletedState INSTANCE = new CompletedState();

            private CompletedState() {
                super(null);
            }
        }

        public static final class FailedState extends ProcessingState {

            public static final FailedState INSTANCE = new FailedState();

            private FailedState() {
                super(null);
            }
        }

        public static final class CancelledState extends ProcessingState {

            public static final CancelledState INSTANCE = new CancelledState();

            private CancelledState() {
                super(null);
            }
        }

        public static final class QueuedState extends ProcessingState {

            public static final QueuedState INSTANCE = new QueuedState();

            private QueuedState() {
                super(null);
            }
        }

        public static final class PendingState extends ProcessingState {

            public static final PendingState INSTANCE = new PendingState();

            private PendingState() {
                super(null);
            }
        }

        public static final class UnknownState extends ProcessingState {

            public static final UnknownState INSTANCE = new UnknownState();

            private UnknownState() {
                super(null);
            }
        }

        /**
         * The only state that holds data; a separate instance is built for each progress value
         * instead of sharing one.
         */
        public static final class ProcessingExpectedStock extends ProcessingState {
            private final int percentage;

            public final int getPercentage() {
                return this.percentage;
            }

            /**
             * The percentage is stored exactly as given, with no range check, so values below 0 or
             * above 100 are kept.
             */
            public ProcessingExpectedStock(int percentage) {
                super(null);
                this.percentage = percentage;
            }

            /**
             * Value equality: two instances are equal exactly when their percentages match, so one
             * built with 40 equals another built with 40 but not one built with 41.
             */
            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof ProcessingExpectedStock)) return false;
                ProcessingExpectedStock processingExpectedStock = (ProcessingExpectedStock) other;
                if (this.percentage != processingExpectedStock.percentage) return false;
                return true;
            }

            @Override
            public int hashCode() {
                // The percentage itself serves as the hash, which stays consistent with equals
                // because equal objects always share a percentage.
                return this.percentage;
            }

            @Override
            public String toString() {
                return "ProcessingExpectedStock(percentage=" + this.percentage + ')';
            }
        }
}
