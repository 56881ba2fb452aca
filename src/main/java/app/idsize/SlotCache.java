/*
 * Caches OidIdTable objects per integer id in fixed-size slot arrays: putAt writes and allocates
 * an id's array on first use, and getAt reads, with getFirst as shorthand for slot 0.
 */
package app.idsize;

import aidc.rfid.OidIdTable;

import java.util.HashMap;
import java.util.Map;

public class SlotCache {

    // Each id maps to an array of eight slots, created on first write.
    private Map entries = new HashMap();

    public OidIdTable getFirst(int id) {
        return getAt(id, 0);
    }

    /**
     * Returns null both for an id never written and for an unwritten slot; a slot outside 0 to 7
     * throws ArrayIndexOutOfBoundsException.
     */
    public OidIdTable getAt(int id, int slot) {

        OidIdTable[] tables = (OidIdTable[]) entries.get(id);

        if (tables == null) {
            return null;
        }

        return tables[slot];
    }

    public void putAt(int id, int slot, OidIdTable table) {

        OidIdTable[] tables = (OidIdTable[]) entries.get(id);

        if (tables == null) {
            tables = new OidIdTable[8];
            entries.put(id, tables);
        }

        tables[slot] = table;
    }
}
