/*
 * Models four result states as nested subclasses of an abstract base. Each subclass has a private
 * constructor and exposes one shared instance, so a state can be compared by reference or tested
 * with instanceof.
 */
package result.outcome;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Outcome {

    public static final class Success extends Outcome {
        public static final Success instance = new Success();

        private Success() {
            super(null);
        }
    }

    public static final class Failure extends Outcome {
        public static final Failure instance = new Failure();

        private Failure() {
            super(null);
        }
    }

    public static final class Pending extends Outcome {
        public static final Pending instance = new Pending();

        private Pending() {
            super(null);
        }
    }

    public static final class Cancelled extends Outcome {
        public static final Cancelled instance = new Cancelled();

        private Cancelled() {
            super(null);
        }
    }

    private Outcome() {
    }

    /**
     * The nested subclasses reach the private constructor through this overload, passing null for
     * the marker, which is ignored.
     */
    public Outcome(DefaultConstructorMarker $constructor_marker) {
        this();
    }
}
