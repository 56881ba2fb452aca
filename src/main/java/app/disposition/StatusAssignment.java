/*
 * Describes where an item stands for display-status assignment as one of three kinds: Unassigned,
 * a stateless Outcome, or an Assignment built on a CurrentStatus2 snapshot. Outcome and Unassigned
 * variants are single shared instances, so they are matched by identity or instanceof. Assignment
 * variants are value objects compared by their fields. Callers branch on the concrete type, and
 * for any Assignment they can read the snapshot through getCurrent without knowing which variant
 * it is.
 */
package app.disposition;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public abstract class StatusAssignment {
    /**
     * This public constructor ignores its marker argument and runs the private one; every nested
     * variant reaches the base through it by passing null.
     */
    public StatusAssignment(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    private StatusAssignment() {
    }

    /**
     * Five stateless outcomes; none overrides equals, so each is equal only to its own INSTANCE.
     */
    public static abstract class Outcome extends StatusAssignment {
        private Outcome() {
            super(null);
        }

        public Outcome(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public static final class Accepted extends Outcome {
            /**
             * The private constructor leaves INSTANCE as the only Accepted; the other outcomes
             * follow the same pattern.
             */
            public static final Accepted INSTANCE = new Accepted();

            private Accepted() {
                super(null);
            }
        }

        public static final class Rejected extends Outcome {
            public static final Rejected INSTANCE = new Rejected();

            private Rejected() {
                super(null);
            }
        }

        public static final class Pending extends Outcome {
            public static final Pending INSTANCE = new Pending();

            private Pending() {
                super(null);
            }
        }

        public static final class Expired extends Outcome {
            public static final Expired INSTANCE = new Expired();

            private Expired() {
                super(null);
            }
        }

        public static final class Conflicted extends Outcome {
            public static final Conflicted INSTANCE = new Conflicted();

            private Conflicted() {
                super(null);
            }
        }
    }

    /**
     * Each variant stores its own current field and exposes it through getCurrent; the variants
     * differ in what else they carry.
     */
    public static abstract class Assignment extends StatusAssignment {
        private Assignment() {
            super(null);
        }

        public Assignment(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Never null for the shown variants, since each constructor rejects a null current.
         */
        public abstract CurrentStatus2 getCurrent();

        /**
         * Carries the snapshot plus the statuses that may be chosen for it; the list is raw, so
         * its element type is not checked here.
         */
        public static final class Assignable extends Assignment {
            private final CurrentStatus2 current;
            private final List assignableStatuses;

            public Assignable(CurrentStatus2 current, List assignableStatuses) {
                super(null);
                Intrinsics.checkNotNullParameter(current, "current");
                Intrinsics.checkNotNullParameter(assignableStatuses, "assignableStatuses");
                this.current = current;
                this.assignableStatuses = assignableStatuses;
            }

            @Override
            public CurrentStatus2 getCurrent() {
                return this.current;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof Assignable)) {
                    return false;
                }
                Assignable assignable = (Assignable) other;
                if (!Intrinsics.areEqual(this.current, assignable.current)) {
                    return false;
                }
                // List equality compares element by element in order, so the same statuses in
                // another order make two values unequal.
                if (!Intrinsics.areEqual(this.assignableStatuses, assignable.assignableStatuses)) {
                    return false;
                }
                return true;
            }

            public int hashCode() {
                // The hash follows equals: the snapshot hash times 31 plus the list's hash, which
                // also depends on order.
                return (this.current.hashCode() * 31) + this.assignableStatuses.hashCode();
            }

            public String toString() {
                return "Assignable(current=" + this.current + ", assignableStatuses=" + this.assignableStatuses + ")";
            }
        }

        /**
         * Carries the snapshot and an actionable flag; both decide equality.
         */
        public static final class Readonly extends Assignment {
            private final CurrentStatus2 current;
            private final boolean actionable;

            public Readonly(CurrentStatus2 current, boolean actionable) {
                super(null);
                Intrinsics.checkNotNullParameter(current, "current");
                this.current = current;
                this.actionable = actionable;
            }

            @Override
            public CurrentStatus2 getCurrent() {
                return this.current;
            }

            public final boolean getActionable() {
                return this.actionable;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof Readonly)) {
                    return false;
                }
                Readonly readonly = (Readonly) other;
                if (!Intrinsics.areEqual(this.current, readonly.current)) {
                    return false;
                }
                if (this.actionable != readonly.actionable) {
                    return false;
                }
                return true;
            }

            public int hashCode() {
                // Boolean.hashCode gives 1231 for true and 1237 for false, so two Readonly values
                // on the same snapshot hash apart.
                return (this.current.hashCode() * 31) + Boolean.hashCode(this.actionable);
            }

            public String toString() {
                return "Readonly(current=" + this.current + ", actionable=" + this.actionable + ")";
            }
        }

        /**
         * Carries only the snapshot, so its equality and hash are those of its CurrentStatus2.
         */
        public static final class Releasable extends Assignment {
            private final CurrentStatus2 current;

            public Releasable(CurrentStatus2 current) {
                super(null);
                Intrinsics.checkNotNullParameter(current, "current");
                this.current = current;
            }

            @Override
            public CurrentStatus2 getCurrent() {
                return this.current;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof Releasable)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.current, ((Releasable) other).current)) {
                    return false;
                }
                return true;
            }

            public int hashCode() {
                return this.current.hashCode();
            }

            public String toString() {
                return "Releasable(current=" + this.current + ")";
            }
        }
    }

    /**
     * The one kind with no snapshot; like the outcomes, it is a single shared INSTANCE.
     */
    public static final class Unassigned extends StatusAssignment {
        public static final Unassigned INSTANCE = new Unassigned();

        private Unassigned() {
            super(null);
        }
    }
}
