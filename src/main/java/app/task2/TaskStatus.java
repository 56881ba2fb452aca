/*
 * Describes a task's status as a closed set of cases built on a private constructor, reached
 * through a marker constructor. Running carries an int text and an optional argument, and its
 * mask-taking constructor can substitute Strings.runningText for the text and null for the
 * argument. CancelledState, DoneState and IdleState are field-less singletons held in static
 * instance fields. They do not override equals, so they compare by identity.
 */
package app.task2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import resources.Strings;

public abstract class TaskStatus {
    private TaskStatus() {}

    public TaskStatus(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Running extends TaskStatus {
        private final Object arg;
        /**
         * An int value, not a string; the mask constructor's default for it is
         * Strings.runningText.
         */
        private final int text;

        public Running(int text, Object arg) {
            super(null);
            this.text = text;
            this.arg = arg;
        }

        // Uses the default text and a null arg when their bits are set in mask
        public Running(int text, Object arg, int mask, DefaultConstructorMarker marker) {
            // Bit 1 picks the default text and bit 2 drops arg, and marker is ignored. With mask 3
            // both are replaced; with mask 2 the caller's text is kept and arg becomes null.
            this((mask & 1) != 0 ? Strings.runningText : text, (mask & 2) != 0 ? null : arg);
        }

        public final int getText() {
            return text;
        }

        public final Object getArg() {
            return arg;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Running)) {
                return false;
            }
            Running other = (Running) o;
            if (this.text != other.text) {
                return false;
            }
            // Arg may be null; Intrinsics.areEqual treats two nulls as equal and otherwise calls
            // arg's own equals.
            if (!Intrinsics.areEqual(arg, other.arg)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int hashCode = Integer.hashCode(text) * 31;
            Object arg = this.arg;
            return hashCode + (arg == null ? 0 : arg.hashCode());
        }

        @Override
        public String toString() {
            return "Running(text=" + text + ", arg=" + arg + ")";
        }
    }

    public static final class CancelledState extends TaskStatus {
        public static final CancelledState instance = new CancelledState();

        private CancelledState() {
            super(null);
        }
    }

    public static final class DoneState extends TaskStatus {
        public static final DoneState instance = new DoneState();

        private DoneState() {
            super(null);
        }
    }

    public static final class IdleState extends TaskStatus {
        public static final IdleState instance = new IdleState();

        private IdleState() {
            super(null);
        }
    }
}
