// Stand-in for the Zebra RFID API3 SDK (com.zebra.rfid.api3), not served by any registry: only
// what the project calls; it simulates a reader (see standin.Simulated), no real radio.
package com.zebra.rfid.api3;

/** Lists the readers attached by USB: those the "readers" setting names, but Bluebird sleds (RFR...). */
public class Readers extends IReaders {
    private static final java.util.List<RFIDReaderEventHandler> handlers = new java.util.concurrent.CopyOnWriteArrayList<>();
    private static final java.util.Map<String, ReaderDevice> devices = new java.util.HashMap<>();
    private final ENUM_TRANSPORT transport;

    public interface RFIDReaderEventHandler {
        void RFIDReaderAppeared(ReaderDevice device);

        void RFIDReaderDisappeared(ReaderDevice device);
    }

    public Readers(android.content.Context context, ENUM_TRANSPORT transport) {
        this.transport = transport;
        IReaders.context = context;
    }

    public java.util.ArrayList<ReaderDevice> GetAvailableRFIDReaderList() throws InvalidUsageException {
        java.util.ArrayList<ReaderDevice> out = new java.util.ArrayList<>();
        if (transport == ENUM_TRANSPORT.BLUETOOTH) {
            return out;
        }
        for (String name : names()) {
            out.add(device(name));
        }
        return out;
    }

    /** Not in the SDK: the names of the Zebra readers the "readers" setting gives (a name starting RFR is a Bluebird sled). */
    public static java.util.List<String> names() {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (String name : standin.Simulated.list("readers")) {
            if (!name.startsWith("RFR")) {
                out.add(name);
            }
        }
        return out;
    }

    public void Dispose() {
    }

    public static void attach(RFIDReaderEventHandler handler) {
        handlers.add(handler);
    }

    public static void deattach(RFIDReaderEventHandler handler) {
        handlers.remove(handler);
    }

    static synchronized ReaderDevice device(String name) {
        ReaderDevice device = devices.get(name);
        if (device == null) {
            device = new ReaderDevice(name, "USB_PORT", new RFIDReader(name, 0, 0, "ASCII", ENUM_TRANSPORT.SERVICE_USB.name()));
            devices.put(name, device);
        }
        return device;
    }

    /**
     * Not in the SDK: plugs the readers that the "readers" setting names in (or out), so that the
     * attached handlers hear of them as the SDK reports a sled attached or detached.
     */
    public static void plug(boolean in) {
        for (String name : names()) {
            notifyHandlers(name, in);
        }
    }

    /** Tells the attached handlers that a reader appeared or went. */
    static void notifyHandlers(String name, boolean appeared) {
        ReaderDevice device = device(name);
        for (RFIDReaderEventHandler handler : handlers) {
            if (appeared) {
                handler.RFIDReaderAppeared(device);
            } else {
                handler.RFIDReaderDisappeared(device);
            }
        }
    }
}
