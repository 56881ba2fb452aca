/*
 * Represents an operation's state as eleven stateless singleton subclasses, each reached through
 * its own INSTANCE field. Each nested constructor is private, so INSTANCE is the only object of
 * its class, and states can be compared with == or instanceof. No subclass overrides equals or
 * carries data, so there is nothing else to compare.
 */
package app.operation;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class OperationState {
    /**
     * No-arg constructor that does the actual construction; nested subclasses do not call it
     * directly but go through the marker constructor.
     */
    private OperationState() {
    }

    /**
     * The marker argument is ignored, so the null every nested class passes has no effect; being
     * public, this constructor also lets code outside this class subclass OperationState.
     */
    public OperationState(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Same pattern for every state below: a static INSTANCE created when the class initializes,
     * and a private constructor, so no second instance can be made from outside.
     */
    public static final class Initial extends OperationState {
        public static final OperationState.Initial INSTANCE = new OperationState.Initial();

        private Initial() {
            super((DefaultConstructorMarker)null);
        }
    }

    public static final class Loading extends OperationState {
        public static final OperationState.Loading INSTANCE = new OperationState.Loading();

        private Loading() {
            super((DefaultConstructorMarker)null);
        }
    }

    public static final class Success extends OperationState {
        public static final OperationState.Success INSTANCE = new OperationState.Success();

        private Success() {
            super((DefaultConstructorMarker)null);
        }
    }

    public static final class Failure extends OperationState {
        public static final OperationState.Failure INSTANCE = new OperationState.Failure();

        private Failure() {
            super((DefaultConstructorMarker)null);
        }
    }

    public static final class Empty extends OperationState {
        public static final OperationState.Empty INSTANCE = new OperationState.Empty();

        private Empty() {
            super((DefaultConstructorMarker)null);
        }
    }

    public static final class Cancelled extends OperationState {
        public static final OperationState.Cancelled INSTANCE = new OperationState.Cancelled();

        private Cancelled() {
            super((DefaultConstructorMarker)null);
        }
    }

    public static final class Pending extends OperationState {
        public static final OperationState.Pending INSTANCE = new OperationState.Pending();

        private Pending() {
            super((DefaultConstructorMarker)null);
        }
    }

    public static final class Timeout extends OperationState {
        public static final OperationState.Timeout INSTANCE = new OperationState.Timeout();

        private Timeout() {
            super((DefaultConstructorMarker)null);
        }
    }

    public static final class Offline extends OperationState {
        public static final OperationState.Offline INSTANCE = new OperationState.Offline();

        private Offline() {
            super((DefaultConstructorMarker)null);
        }
    }

    public static final class Paused extends OperationState {
        public static final OperationState.Paused INSTANCE = new OperationState.Paused();

        private Paused() {
            super((DefaultConstructorMarker)null);
        }
    }

    public static final class Closed extends OperationState {
        public static final OperationState.Closed INSTANCE = new OperationState.Closed();

        private Closed() {
            super((DefaultConstructorMarker)null);
        }
    }
}
