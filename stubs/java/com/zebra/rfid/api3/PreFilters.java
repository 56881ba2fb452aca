// Stand-in for the Zebra RFID API3 SDK (com.zebra.rfid.api3), not served by any registry: only
// what the project calls; it simulates a reader (see standin.Simulated), no real radio.
package com.zebra.rfid.api3;

/** The select (pre-)filters the reader applies; the simulated field answers whatever they select. */
public class PreFilters {
    private final RFIDReader reader;
    private final java.util.List<PreFilter> filters = new java.util.ArrayList<>();

    PreFilters(RFIDReader reader) {
        this.reader = reader;
    }

    public void add(PreFilter filter) throws InvalidUsageException, OperationFailureException {
        reader.requireConnected();
        filters.add(filter);
    }

    public void deleteAll() throws InvalidUsageException, OperationFailureException {
        reader.requireConnected();
        filters.clear();
    }

    public int length() {
        return filters.size();
    }

    public class PreFilter {
        private short antennaID;
        private MEMORY_BANK memoryBank;
        private int bitOffset;
        private int tagPatternBitCount;
        private byte[] tagPattern;
        private FILTER_ACTION filterAction;
        private TRUNCATE_ACTION truncateAction;
        public final StateAwareAction StateAwareAction = new StateAwareAction();

        public short getAntennaID() {
            return antennaID;
        }

        public void setAntennaID(short antennaID) {
            this.antennaID = antennaID;
        }

        public MEMORY_BANK getMemoryBank() {
            return memoryBank;
        }

        public void setMemoryBank(MEMORY_BANK memoryBank) {
            this.memoryBank = memoryBank;
        }

        public int getBitOffset() {
            return bitOffset;
        }

        public void setBitOffset(int bitOffset) {
            this.bitOffset = bitOffset;
        }

        public int getTagPatternBitCount() {
            return tagPatternBitCount;
        }

        public void setTagPatternBitCount(int tagPatternBitCount) {
            this.tagPatternBitCount = tagPatternBitCount;
        }

        public byte[] getTagPattern() {
            return tagPattern;
        }

        public void setTagPattern(byte[] tagPattern) {
            this.tagPattern = tagPattern;
        }

        public FILTER_ACTION getFilterAction() {
            return filterAction;
        }

        public void setFilterAction(FILTER_ACTION filterAction) {
            this.filterAction = filterAction;
        }

        public TRUNCATE_ACTION getTruncateAction() {
            return truncateAction;
        }

        public void setTruncateAction(TRUNCATE_ACTION truncateAction) {
            this.truncateAction = truncateAction;
        }
    }

    public static class StateAwareAction {
        private TARGET target;
        private STATE_AWARE_ACTION stateAwareAction;

        public TARGET getTarget() {
            return target;
        }

        public void setTarget(TARGET target) {
            this.target = target;
        }

        public STATE_AWARE_ACTION getStateAwareAction() {
            return stateAwareAction;
        }

        public void setStateAwareAction(STATE_AWARE_ACTION stateAwareAction) {
            this.stateAwareAction = stateAwareAction;
        }
    }
}
