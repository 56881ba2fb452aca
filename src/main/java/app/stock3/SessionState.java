/*
 * Fixed set of session states Idle, Active and Closed, each a singleton held in INSTANCE, so a
 * state can be checked by identity or instanceof. Each nested subclass reaches the private
 * constructor through the public marker constructor by passing null.
 */
package app.stock3;

import kotlin.jvm.internal.DefaultConstructorMarker;

//-----------------------------------------------------------------------------------------------------------------------
public abstract class SessionState {

    public SessionState(DefaultConstructorMarker marker) {
        this();
    }

    private SessionState() {
    }

    public static final class Idle extends SessionState {
        public static final Idle INSTANCE = new Idle();

        private Idle() {
            super(null);
        }
    }

    public static final class Active extends SessionState {
        public static final Active INSTANCE = new Active();

        private Active() {
            super(null);
        }
    }

    public static final class Closed extends SessionState {
        public static final Closed INSTANCE = new Closed();

        private Closed() {
            super(null);
        }
    }
}
