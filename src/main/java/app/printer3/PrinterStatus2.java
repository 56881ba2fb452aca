/*
 * Closed set of printer states. The private constructor lets only the nested classes extend it, so
 * callers can branch over exactly these seven kinds. Six of the states carry no data and exist as
 * single INSTANCE objects. Error holds a PrinterErrorCode and compares by that code, so two Error
 * values with the same code are equal.
 */
package app.printer3;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class PrinterStatus2 {
    /**
     * Constructor that takes only a marker; the nested subclasses use it to reach the private one.
     */
    public /* synthetic */ PrinterStatus2(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    private PrinterStatus2() {
    }

    public static final class Idle extends PrinterStatus2 {
        public static final Idle INSTANCE = new Idle();

        private Idle() {
            super((DefaultConstructorMarker) null);
        }
    }

    public static final class NotReady extends PrinterStatus2 {
        public static final NotReady INSTANCE = new NotReady();

        private NotReady() {
            super((DefaultConstructorMarker) null);
        }
    }

    public static final class Ready extends PrinterStatus2 {
        public static final Ready INSTANCE = new Ready();

        private Ready() {
            super((DefaultConstructorMarker) null);
        }
    }

    public static final class Busy extends PrinterStatus2 {
        public static final Busy INSTANCE = new Busy();

        private Busy() {
            super((DefaultConstructorMarker) null);
        }
    }

    public static final class Paused extends PrinterStatus2 {
        public static final Paused INSTANCE = new Paused();

        private Paused() {
            super((DefaultConstructorMarker) null);
        }
    }

    /**
     * The only state that carries data and the only one that can have several instances.
     * PrinterStatusMapper reads its code to pick a finer status.
     */
    public static final class Error extends PrinterStatus2 {
        private final PrinterErrorCode code;

        public Error(PrinterErrorCode printerErrorCode) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(printerErrorCode, "code");
            this.code = printerErrorCode;
        }

        public final PrinterErrorCode getCode() {
            return this.code;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Error)) {
                return false;
            }
            // Codes are enum constants, so an identity check is enough here. It agrees with
            // hashCode, which uses only the code.
            return this.code == ((Error) other).code;
        }

        @Override
        public int hashCode() {
            return this.code.hashCode();
        }

        @Override
        public String toString() {
            return "Error(code=" + this.code + ")";
        }
    }

    public static final class Standby extends PrinterStatus2 {
        public static final Standby INSTANCE = new Standby();

        private Standby() {
            super((DefaultConstructorMarker) null);
        }
    }

}
