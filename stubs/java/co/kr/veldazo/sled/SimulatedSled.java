// Stand-in for the vendor SLED SDK (no registry serves it): the sled behind BTProtocol and
// SerProtocol. A sled is attached when the "readers" setting names one (a Bluebird sled model,
// RFR...). An inventory answers with the tags of the "tags" setting (standin.TagField: system
// property "dravavex.simulated.tags", comma-separated EPCs in hex, each optionally followed by
// ":rssi" in dBm). The sled reports the "readers" entry as its serial number and the "sled.version"
// setting as its firmware version, until a firmware update gives it the image's version.
package co.kr.veldazo.sled;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;

import standin.Simulated;
import standin.TagField;

class SimulatedSled {
    static final int IDLE = 0;
    static final int INVENTORY = 2;

    /** The firmware version an update gave the sled, and the "sled.version" setting it replaced. */
    private static String flashedVersion;
    private static String flashedOver;

    private Handler handler;
    private boolean connected;
    private int state = IDLE;
    private int region;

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

    /** The sled's serial number: the "readers" entry that names it (e.g. RFR900WX00042), or "". */
    static String serialNumber() {
        for (String name : Simulated.list("readers")) {
            if (name.startsWith("RFR")) {
                return name;
            }
        }
        return "";
    }

    /**
     * The sled's firmware version text (e.g. "RFR900 20180615": the date of the build from the
     * eighth character on): the "sled.version" setting, or the version of the image an update
     * flashed since that setting was last changed; "" when neither is given.
     */
    static synchronized String version() {
        String setting = Simulated.value("sled.version");
        if (flashedVersion != null && (setting == null ? flashedOver == null : setting.equals(flashedOver))) {
            return flashedVersion;
        }
        flashedVersion = null;
        return setting == null ? "" : setting;
    }

    /**
     * Flashes a firmware image, whose first line is its version text: reports the start (message
     * what 1, arg1 0x30), the share of the image sent in quarters (0x31, arg2 the percentage) and
     * the reboot (0x32); from then on the sled reports the image's version. Rebooting, it leaves the
     * device and comes back a second later, as the device broadcasts (SLED_DETACHED, SLED_ATTACHED).
     */
    int update(byte[] image, Context context) {
        handler.obtainMessage(1, 0x30, 0).sendToTarget();
        for (int quarter = 1; quarter <= 4; quarter++) {
            handler.obtainMessage(1, 0x31, quarter * 25).sendToTarget();
        }
        String text = new String(image, StandardCharsets.US_ASCII);
        int end = text.indexOf('\n');
        synchronized (SimulatedSled.class) {
            flashedOver = Simulated.value("sled.version");
            flashedVersion = (end < 0 ? text : text.substring(0, end)).trim();
        }
        handler.obtainMessage(1, 0x32, 0).sendToTarget();
        context.sendBroadcast(new Intent("kr.co.bluebird.android.sled.action.SLED_DETACHED"));
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> context.sendBroadcast(new Intent("kr.co.bluebird.android.sled.action.SLED_ATTACHED")), 1000);
        return 0;
    }

    /** The sled's battery level: the LEVEL of the "battery" setting (LEVEL[:charging]), else 100. */
    static int battery() {
        Integer level = Simulated.batteryLevel();
        return level == null ? 100 : level;
    }

    /** 1 when the "battery" setting says the sled is charging, else 0. */
    static int charging() {
        return Simulated.charging() ? 1 : 0;
    }

    /** The RF region code the sled is set to. */
    int region() {
        return region;
    }

    /** Sets the RF region code and answers with an RF message (what 0, arg1 22, arg2 0). */
    int setRegion(int code) {
        region = code;
        handler.obtainMessage(0, 22, 0).sendToTarget();
        return 0;
    }

    /**
     * The group of an RF region code, as the sled models' region lists group them: 1 ETSI, India,
     * Iran, Jordan, Russia, Cambodia, Myanmar (W models); 2 Japan 1; 3 Japan 2; 4 China; 5 Egypt;
     * 6 Algeria; 7 Morocco; 8 Chile; 9 Israel; 0 the others (N models).
     */
    static int groupOf(int code) {
        switch (code) {
            case 1: case 9: case 11: case 15: case 29: case 36: case 37: return 1;
            case 13: return 2;
            case 14: return 3;
            case 7: return 4;
            case 31: return 5;
            case 30: return 6;
            case 17: return 7;
            case 32: return 8;
            case 12: return 9;
            default: return 0;
        }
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
