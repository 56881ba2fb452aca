/*
 * Defines a closed set of four outcome kinds as singletons of one abstract type: barcode, RFID, no
 * outcome and any other outcome. Because the constructor is private, only the nested classes can
 * extend the type. Each subclass also has a private constructor and a static instance field, so
 * there is exactly one object per kind, and callers can compare outcomes by identity or with
 * instanceof.
 */
package app.mode;

public abstract class AccessResponseThread {
    private AccessResponseThread() {
    }

    public static final class BarcodeOutcome extends AccessResponseThread {
        public static final BarcodeOutcome instance;

        static {
            BarcodeOutcome barcodeOutcome = new BarcodeOutcome();
            instance = barcodeOutcome;
        }

        private BarcodeOutcome() {
            super();
        }
    }

    public static final class NoOutcome extends AccessResponseThread {
        public static final NoOutcome instance;

        static {
            NoOutcome noOutcome = new NoOutcome();
            instance = noOutcome;
        }

        private NoOutcome() {
            super();
        }
    }

    public static final class RfidOutcome extends AccessResponseThread {
        public static final RfidOutcome instance;

        static {
            RfidOutcome rfidOutcome = new RfidOutcome();
            instance = rfidOutcome;
        }

        private RfidOutcome() {
            super();
        }
    }

    public static final class OtherOutcome extends AccessResponseThread {
        public static final OtherOutcome instance;

        static {
            OtherOutcome otherOutcome = new OtherOutcome();
            instance = otherOutcome;
        }

        private OtherOutcome() {
            super();
        }
    }
}
