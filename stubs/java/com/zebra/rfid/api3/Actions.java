// Stand-in for the Zebra RFID API3 SDK (com.zebra.rfid.api3), not served by any registry: only
// what the project calls; it simulates a reader (see standin.Simulated), no real radio.
package com.zebra.rfid.api3;

/** What the reader does: inventory rounds over the simulated field, tag access, select filters. */
public class Actions {
    /** The time one read of a tag takes in an inventory. */
    private static final long READ_MILLIS = 20;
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
        /** Whether an inventory reads now, and whether it is asked to stop, which it does at the end of its round. */
        private boolean running, stopping;

        /**
         * Starts an inventory: as a reader does, it reads the tags of the field one after another,
         * READ_MILLIS apart, round after round until it is stopped or the reader goes, and reports
         * each read on the reader's event thread. A stopped inventory ends with its round, so each
         * pull reads every tag once; one started while the last still reads goes on with it.
         */
        public synchronized void perform() throws InvalidUsageException, OperationFailureException {
            reader.requireConnected();
            stopping = false;
            if (!running) {
                running = true;
                read(0, 0);
            }
        }

        private void read(int next, long millis) {
            reader.postLater(() -> {
                java.util.List<standin.Simulated.Tag> tags = standin.TagField.present();
                synchronized (this) {
                    if (!reader.isConnected() || stopping && (tags.isEmpty() || next > 0 && next % tags.size() == 0)) {
                        running = false;
                        return;
                    }
                }
                if (!tags.isEmpty()) {
                    standin.Simulated.Tag tag = tags.get(next % tags.size());
                    TagData data = new TagData(tag.epc, tag.rssi);
                    synchronized (readTags) {
                        readTags.add(data);
                    }
                    reader.Events.tagRead(reader, data);
                }
                read(next + 1, READ_MILLIS);
            }, millis);
        }

        public synchronized void stop() throws InvalidUsageException, OperationFailureException {
            reader.requireConnected();
            stopping = running;
        }
    }
}
