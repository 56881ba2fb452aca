package app.barcode.ui;

/**
 * The type Barcode scan state.
 */
public abstract class BarcodeScanState {
    /**
     * Private, so the only states are the three nested singletons. Compare states with == or
     * instanceof.
     */
    private BarcodeScanState() {
    }

    /**
     * The type Scan idle.
     */
    public static final class ScanIdle extends BarcodeScanState {

        /**
         * The Instance.
         */
        public static final ScanIdle INSTANCE = new ScanIdle();


        /**
         * Private, so INSTANCE is the only idle state.
         */
        private ScanIdle() {
        }
    }

    /**
     * The type Scan active.
     */
    public static final class ScanActive extends BarcodeScanState {

        /**
         * The Instance.
         */
        public static final ScanActive INSTANCE = new ScanActive();


        /**
         * Private, so INSTANCE is the only active state.
         */
        private ScanActive() {
        }
    }

    /**
     * The type Scan done.
     */
    public static final class ScanDone extends BarcodeScanState {

        /**
         * The Instance.
         */
        public static final ScanDone INSTANCE = new ScanDone();


        /**
         * Private, so INSTANCE is the only done state.
         */
        private ScanDone() {
        }
    }

}
