// Stand-in for the Zebra RFID API3 SDK (com.zebra.rfid.api3), not served by any registry: only
// what the project calls; it simulates a reader (see standin.Simulated), no real radio.
package com.zebra.rfid.api3;

/** What the reader does: inventory rounds over the simulated field, tag access, select filters. */
public class Actions {
    private final RFIDReader reader;
    private final java.util.List<TagData> readTags = new java.util.ArrayList<>();
    public final Inventory Inventory;
    public final TagAccess TagAccess;
    public final PreFilters PreFilters;

    Actions(RFIDReader reader) {
        this.reader = reader;
        this.Inventory = new Inventory();
        this.TagAccess = new TagAccess(reader);
        this.PreFilters = new PreFilters(reader);
    }

    /** Takes up to count tags read since the last call; null when there are none. */
    public TagData[] getReadTags(int count) {
        synchronized (readTags) {
            if (readTags.isEmpty()) {
                return null;
            }
            java.util.List<TagData> taken = readTags.subList(0, Math.min(count, readTags.size()));
            TagData[] out = taken.toArray(new TagData[0]);
            taken.clear();
            return out;
        }
    }

    public void purgeTags() throws InvalidUsageException, OperationFailureException {
        synchronized (readTags) {
            readTags.clear();
        }
    }

    public class Inventory {
        /** Starts a round: each tag of the field is read once and reported on the reader's event thread. */
        public void perform() throws InvalidUsageException, OperationFailureException {
            reader.requireConnected();
            final java.util.List<standin.Simulated.Tag> tags = standin.TagField.present();
            reader.post(() -> {
                for (standin.Simulated.Tag tag : tags) {
                    TagData data = new TagData(tag.epc, tag.rssi);
                    synchronized (readTags) {
                        readTags.add(data);
                    }
                    reader.Events.tagRead(reader, data);
                }
            });
        }

        public void stop() throws InvalidUsageException, OperationFailureException {
            reader.requireConnected();
        }
    }
}
