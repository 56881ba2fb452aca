// Stand-in support shared by the device SDK stand-ins (Zebra, TSL, FTDI, Link-OS, scanner SDK):
// the settings that say which simulated devices and tags exist. No real radio or printer is here.
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads the settings of the simulated devices. A setting "key" is the system property
 * "dravavex.simulated.key", else the environment variable "DRAVAVEX_SIMULATED_KEY" (upper case,
 * dots as underscores). List settings are comma-separated.
 *
 * <ul>
 * <li>tags: EPCs (hex) an inventory answers with, each optionally followed by ":rssi" (dBm)</li>
 * <li>readers: names of the RFID readers an SDK lists as attached (USB/serial)</li>
 * <li>regions: region codes a reader supports; power: its transmit power levels</li>
 * <li>battery: the battery a reader or sled reports when asked, as LEVEL[:charging] (percent)</li>
 * <li>scanners: serial numbers of the barcode scanners the scanner SDK lists</li>
 * <li>barcode: the barcode the sled's scanner is aimed at, as CODE[:TYPE] (standin.Scanner)</li>
 * <li>printers: printers discovery finds, as PRODUCT@ADDRESS[:PORT[:STATUSPORT]]</li>
 * <li>ftdi: serial numbers of the FTDI USB devices attached</li>
 * <li>sgd.NAME: a printer's answer to an SGD get of NAME it was not given by a set</li>
 * </ul>
 */
public final class Simulated {

    private static final String PREFIX = "dravavex.simulated.";

    private Simulated() {
    }

    /** The setting's text, or null when it is not given. */
    public static String value(String key) {
        String value = System.getProperty(PREFIX + key);
        if (value == null) {
            value = System.getenv((PREFIX + key).toUpperCase().replace('.', '_'));
        }
        return value;
    }

    /** The setting's comma-separated entries, empty ones dropped. */
    public static List<String> list(String key) {
        String value = value(key);
        if (value == null) {
            return Collections.emptyList();
        }
        List<String> out = new ArrayList<>();
        for (String part : value.split(",")) {
            String entry = part.trim();
            if (!entry.isEmpty()) {
                out.add(entry);
            }
        }
        return out;
    }

    /** The setting's entries as integers. */
    public static int[] ints(String key) {
        List<String> entries = list(key);
        int[] out = new int[entries.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = Integer.parseInt(entries.get(i));
        }
        return out;
    }

    /** The LEVEL of the "battery" setting (LEVEL[:charging], percent), or null when it is not given. */
    public static Integer batteryLevel() {
        String value = value("battery");
        return value == null ? null : Integer.parseInt(value.split(":")[0]);
    }

    /** Whether the "battery" setting says the device is charging. */
    public static boolean charging() {
        String value = value("battery");
        return value != null && value.endsWith(":charging");
    }

    /** One tag of the "tags" setting. */
    public static final class Tag {
        public final String epc;
        public final short rssi;

        Tag(String epc, short rssi) {
            this.epc = epc;
            this.rssi = rssi;
        }
    }

    /** The tags an inventory answers with, in the order given. */
    public static List<Tag> tags() {
        List<Tag> out = new ArrayList<>();
        for (String entry : list("tags")) {
            int colon = entry.indexOf(':');
            if (colon < 0) {
                out.add(new Tag(entry.toUpperCase(), (short) 0));
            } else {
                out.add(new Tag(entry.substring(0, colon).toUpperCase(), Short.parseShort(entry.substring(colon + 1))));
            }
        }
        return out;
    }
}
