// Stand-in for the Zebra RFID API3 SDK (com.zebra.rfid.api3), not served by any registry: only
// what the project calls; it simulates a reader (see standin.Simulated), no real radio.
package com.zebra.rfid.api3;

/** Access operations on one tag of the simulated field, named by its EPC. */
public class TagAccess {
    private final RFIDReader reader;

    TagAccess(RFIDReader reader) {
        this.reader = reader;
    }

    /**
     * The kill password in params is never checked, so any tag the field holds is killed, whereas
     * a real Gen2 tag refuses a kill whose password does not match its own.
     */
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

    /**
     * Reads words of the tag. The simulated tag has only its EPC bank (word 1 the PC, words 2 on
     * the EPC); a read past it, or of another bank, reports a memory overrun.
     */
    public TagData readWait(String tagID, ReadAccessParams params, AntennaInfo antennaInfo, boolean useTidFilter)
            throws InvalidUsageException, OperationFailureException {
        reader.requireConnected();
        if (!standin.TagField.contains(tagID)) {
            throw new OperationFailureException(RFIDResults.RFID_ACCESS_TAG_NOT_FOUND, "No Response from Tag");
        }
        TagData tagData = new TagData();
        // Word 0 is always 0000 here, where a real tag keeps its CRC-16; the PC is the EPC's word
        // count times 2048, so a 24-digit EPC gives PC 3000 and an 8-word bank.
        String bank = "0000" + String.format("%04X", (tagID.length() / 4) << 11) + tagID.toUpperCase();
        int start = params.offset * 4;
        int end = start + params.count * 4;
        if (params.memoryBank != MEMORY_BANK.MEMORY_BANK_EPC || end > bank.length()) {
            tagData.setReadResult(tagID, null, ACCESS_OPERATION_STATUS.ACCESS_TAG_MEMORY_OVERRUN_ERROR);
        } else {
            tagData.setReadResult(tagID, bank.substring(start, end), ACCESS_OPERATION_STATUS.ACCESS_SUCCESS);
        }
        return tagData;
    }

    /** Locks memory of the tag; the simulated tag accepts any lock. */
    public void lockWait(String tagID, LockAccessParams params, AntennaInfo antennaInfo, boolean useTidFilter)
            throws InvalidUsageException, OperationFailureException {
        reader.requireConnected();
        if (!standin.TagField.contains(tagID)) {
            throw new OperationFailureException(RFIDResults.RFID_ACCESS_TAG_NOT_FOUND, "No Response from Tag");
        }
    }

    /**
     * Empty in this stub, whereas the SDK's stopAccess ends an access operation that is running.
     */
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

    public class ReadAccessParams {
        private MEMORY_BANK memoryBank;
        private long accessPassword;
        private int offset;
        private int count;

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

        public int getOffset() {
            return offset;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    public class LockAccessParams {
        private final java.util.Map<LOCK_DATA_FIELD, LOCK_PRIVILEGE> privileges = new java.util.EnumMap<>(LOCK_DATA_FIELD.class);
        private long accessPassword;

        public void setLockPrivilege(LOCK_DATA_FIELD field, LOCK_PRIVILEGE privilege) {
            privileges.put(field, privilege);
        }

        public long getAccessPassword() {
            return accessPassword;
        }

        public void setAccessPassword(long accessPassword) {
            this.accessPassword = accessPassword;
        }
    }
}
