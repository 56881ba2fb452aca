// Stand-in for the vendor SLED SDK (no registry serves it): the sled behind BTProtocol and
// SerProtocol. A sled is attached when the "readers" setting names one (a Bluebird sled model,
// RFR...). An inventory answers with the tags of the "tags" setting (standin.TagField: system
// property "dravavex.simulated.tags", comma-separated EPCs in hex, each optionally followed by
// ":rssi" in dBm).
package co.kr.veldazo.sled;

import android.os.Handler;

import standin.Simulated;
import standin.TagField;

class SimulatedSled {
    static final int IDLE = 0;
    static final int INVENTORY = 2;

    private Handler handler;
    private boolean connected;
    private int state = IDLE;

    SimulatedSled(Handler handler) {
        this.handler = handler;
    }

    void setHandler(Handler handler) {
        this.handler = handler;
    }

    /** Whether a sled is attached to the serial port: the "readers" setting names a Bluebird sled. */
    static boolean attached() {
        for (String name : Simulated.list("readers")) {
            if (name.startsWith("RFR")) {
                return true;
            }
        }
        return false;
    }

    boolean isConnected() {
        return connected;
    }

    int connect() {
        connected = true;
        return 0;
    }

    int disconnect() {
        stopInventory();
        connected = false;
        return 0;
    }

    int getState() {
        return state;
    }

    /**
     * Reports each listed tag as an RF message (what 0, arg1 5) whose text is the PC word and EPC
     * in hex, then ";rssi:" and the RSSI, e.g. "3000E2801160;rssi:-45.0". The inventory runs until
     * stopInventory.
     */
    int inventory() {
        state = INVENTORY;
        for (Simulated.Tag tag : TagField.present()) {
            String pc = String.format("%04X", (tag.epc.length() / 4) << 11);
            handler.obtainMessage(0, 5, 0, pc + tag.epc + ";rssi:" + (double) tag.rssi).sendToTarget();
        }
        return 0;
    }

    /** Answers a command sent in message group what with success (arg2 0). */
    void answer(int what, int command) {
        handler.obtainMessage(what, command, 0).sendToTarget();
    }

    /** Ends a running inventory with an RF message (what 0, arg1 46); -1 when none runs. */
    int stopInventory() {
        if (state != INVENTORY) {
            return -1;
        }
        state = IDLE;
        handler.obtainMessage(0, 46, 0).sendToTarget();
        return 0;
    }
}
