// Stand-in support shared by the RFID reader stand-ins (Zebra, TSL/FTDI): the tags in front of the
// simulated reader, taken from the "tags" setting (see Simulated). A kill or an EPC write changes
// them until the setting itself changes.
package standin;

import java.util.ArrayList;
import java.util.List;

public final class TagField {

    private static String loadedFrom;
    private static List<Simulated.Tag> tags = new ArrayList<>();

    private TagField() {
    }

    /** The tags that answer an inventory now. */
    public static synchronized List<Simulated.Tag> present() {
        String setting = Simulated.value("tags");
        if (setting == null ? loadedFrom != null : !setting.equals(loadedFrom)) {
            loadedFrom = setting;
            tags = Simulated.tags();
        }
        return new ArrayList<>(tags);
    }

    /** Whether a tag with this EPC answers. */
    public static synchronized boolean contains(String epc) {
        return indexOf(epc) >= 0;
    }

    /** Kills the tag with this EPC; false when no such tag answers. */
    public static synchronized boolean kill(String epc) {
        int index = indexOf(epc);
        if (index < 0) {
            return false;
        }
        tags.remove(index);
        return true;
    }

    /** Gives the tag with this EPC a new EPC; false when no such tag answers. */
    public static synchronized boolean writeEpc(String epc, String newEpc) {
        int index = indexOf(epc);
        if (index < 0) {
            return false;
        }
        tags.set(index, new Simulated.Tag(newEpc.toUpperCase(), tags.get(index).rssi));
        return true;
    }

    private static int indexOf(String epc) {
        present();
        for (int i = 0; i < tags.size(); i++) {
            if (tags.get(i).epc.equalsIgnoreCase(epc)) {
                return i;
            }
        }
        return -1;
    }
}
