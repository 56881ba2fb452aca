// Stand-in support shared by the RFID reader stand-ins (Zebra, TSL/FTDI): the trigger of the
// simulated reader. pull() presses it and releases it again, as a user does; each connected reader
// stand-in reports both changes the way its SDK reports them.
package standin;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Trigger {

    /** A connected simulated reader, told of each trigger change. */
    public interface Listener {
        void changed(boolean pressed);
    }

    private static final List<Listener> listeners = new CopyOnWriteArrayList<>();

    private Trigger() {
    }

    public static void addListener(Listener listener) {
        listeners.add(listener);
    }

    public static void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** Presses the trigger of the connected simulated readers and releases it. */
    public static void pull() {
        for (Listener listener : listeners) {
            listener.changed(true);
            listener.changed(false);
        }
    }
}
