// Stand-in for the Zebra RFID API3 SDK (com.zebra.rfid.api3), not served by any registry: only
// what the project calls; it simulates a reader (see standin.Simulated), no real radio.
package com.zebra.rfid.api3;

/** Access operations on one tag of the simulated field, named by its EPC. */
public class TagAccess {
    private final RFIDReader reader;

    TagAccess(RFIDReader reader) {
        this.reader = reader;
    }

    public void killWait(String tagID, KillAccessParams params, AntennaInfo antennaInfo, boolean useTidFilter)
            throws InvalidUsageException, OperationFailureException {
        reader.requireConnected();
        if (!standin.TagField.kill(tagID)) {
            throw new OperationFailureException(RFIDResults.RFID_ACCESS_TAG_KILL_FAILED, "No Response from Tag");
        }
    }

    /** Writes the EPC bank (word offset 2 on) of the tag; other banks are accepted and kept nowhere. */
    public void writeWait(String tagID, WriteAccessParams params, AntennaInfo antennaInfo, TagData tagData, boolean useTidFilter, boolean blockWrite)
            throws InvalidUsageException, OperationFailureException {
        reader.requireConnected();
        boolean answered = params.memoryBank == MEMORY_BANK.MEMORY_BANK_EPC && params.offset == 2
                ? standin.TagField.writeEpc(tagID, params.writeData)
                : standin.TagField.contains(tagID);
        if (!answered) {
            throw new OperationFailureException(RFIDResults.RFID_ACCESS_TAG_NOT_FOUND, "No Response from Tag");
        }
        if (tagData != null) {
            tagData.setAccessResult(tagID, ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE, params.writeDataLength);
        }
    }

    public void stopAccess() throws InvalidUsageException, OperationFailureException {
    }

    public class WriteAccessParams {
        private MEMORY_BANK memoryBank;
        private long accessPassword;
        private String writeData;
        private int offset;
        private int writeDataLength;
        private int writeRetries;

        public MEMORY_BANK getMemoryBank() {
            return memoryBank;
        }

        public void setMemoryBank(MEMORY_BANK memoryBank) {
            this.memoryBank = memoryBank;
        }

        public long getAccessPassword() {
            return accessPassword;
        }

        public void setAccessPassword(long accessPassword) {
            this.accessPassword = accessPassword;
        }

        public String getWriteData() {
            return writeData;
        }

        public void setWriteData(String writeData) {
            this.writeData = writeData;
        }

        public int getOffset() {
            return offset;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public int getWriteDataLength() {
            return writeDataLength;
        }

        public void setWriteDataLength(int writeDataLength) {
            this.writeDataLength = writeDataLength;
        }

        public int getWriteRetries() {
            return writeRetries;
        }

        public void setWriteRetries(int writeRetries) {
            this.writeRetries = writeRetries;
        }
    }

    public class KillAccessParams {
        private long killPassword;

        public long getKillPassword() {
            return killPassword;
        }

        public void setKillPassword(long killPassword) {
            this.killPassword = killPassword;
        }
    }
}
