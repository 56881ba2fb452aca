// Stand-in for the Zebra RFID API3 SDK (com.zebra.rfid.api3), not served by any registry: only
// what the project calls; it simulates a reader (see standin.Simulated), no real radio.
package com.zebra.rfid.api3;

public class TagData {
    private String tagID;
    private short peakRSSI;
    private int pc;
    private int numberOfWords;
    private ACCESS_OPERATION_CODE opCode;
    private ACCESS_OPERATION_STATUS opStatus;
    public ACCESS_OPERATION_STATUS AccessOperationResult;
    private String memoryBankData;

    public TagData() {
    }

    TagData(String tagID, short peakRSSI) {
        this.tagID = tagID;
        this.peakRSSI = peakRSSI;
        this.pc = (tagID.length() / 4) << 11;
    }

    void setAccessResult(String tagID, ACCESS_OPERATION_CODE opCode, int numberOfWords) {
        this.tagID = tagID;
        this.opCode = opCode;
        this.numberOfWords = numberOfWords;
        this.opStatus = ACCESS_OPERATION_STATUS.ACCESS_SUCCESS;
        this.AccessOperationResult = opStatus;
    }

    /** Sets what a read gave: the words read (hex), or only a failed status. */
    void setReadResult(String tagID, String memoryBankData, ACCESS_OPERATION_STATUS status) {
        this.tagID = tagID;
        this.opCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ;
        this.memoryBankData = memoryBankData;
        this.numberOfWords = memoryBankData == null ? 0 : memoryBankData.length() / 4;
        this.opStatus = status;
        this.AccessOperationResult = status;
    }

    public String getMemoryBankData() {
        return memoryBankData;
    }

    public String getTagID() {
        return tagID;
    }

    public short getPeakRSSI() {
        return peakRSSI;
    }

    public int getPC() {
        return pc;
    }

    public int getNumberOfWords() {
        return numberOfWords;
    }

    public ACCESS_OPERATION_CODE getOpCode() {
        return opCode;
    }

    public ACCESS_OPERATION_STATUS getOpStatus() {
        return opStatus;
    }

    public int getG2v2OpCode() {
        return 0;
    }
}
