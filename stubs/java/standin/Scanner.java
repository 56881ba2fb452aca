// Stand-in support shared by the scanner SDK stand-in (com.zebra.scannercontrol) and the RFID sled
// stand-in (com.zebra.rfid.api3): the barcode scanner of the simulated sled. The "barcode" setting
// names the barcode it is aimed at. A scan (the sled's trigger while its key layout gives the
// trigger to the scanner, or the app's pull-trigger command) reads that barcode, and each scanner
// SDK session with the scanner reports it as its SDK does.
package standin;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Scanner {

    /** A scanner SDK session with the simulated scanner, told of each barcode it reads. */
    public interface Listener {
        void scanned(String barcode);
    }

    private static final List<Listener> listeners = new CopyOnWriteArrayList<>();

    /** The scanner reports on a thread of its own, as the SDK's callbacks come. */
    private static final ExecutorService events = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Scanner events");
        thread.setDaemon(true);
        return thread;
    });

    private Scanner() {
    }

    public static void addListener(Listener listener) {
        listeners.add(listener);
    }

    public static void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** Scans: the barcode of the "barcode" setting, if one is given, goes to each session. */
    public static void scan() {
        String barcode = Simulated.value("barcode");
        if (barcode == null) {
            return;
        }
        events.execute(() -> {
            for (Listener listener : listeners) {
                listener.scanned(barcode);
            }
        });
    }
}
