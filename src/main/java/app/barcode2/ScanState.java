/*
 * Models scan state as two stateless singleton subclasses, Idle and Active, so a state can be
 * checked by identity or by type. The marker constructor only delegates to the private one.
 */
package app.barcode2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ScanState {

    public static final class Idle extends ScanState {
        public static final Idle INSTANCE = new Idle();

        private Idle() {
            super(null);
        }
    }

    public static final class Active extends ScanState {
        public static final Active INSTANCE = new Active();

        private Active() {
            super(null);
        }
    }

    private ScanState() {
    }

    public ScanState(DefaultConstructorMarker marker) {
        this();
    }
}
