/*
 * Holds the last register access: address, value and status, plus an RF command number and an SD
 * command byte. Values are written with setAllValues or the single setters and read back with
 * getters. There is no locking, so callers on different threads must order access themselves.
 */
package app.rfid5;

class RegisterValues {

    private static final String TAG;
    private int status;
    private int address;
    private int value;
    private int rfCommand;
    private byte sdCommand;

    protected RegisterValues() {
        SledLogger.log(3, false, TAG, "MemValues");
        resetDefaults();
    }

    /**
     * Address, value and status go to -1 and both commands to 0. The constructor calls this, so a
     * fresh object reads -1 until a result is stored.
     */
    protected void resetDefaults() {
        SledLogger.log(3, false, TAG, "setDefault");
        address = -1;
        value = -1;
        status = -1;
        rfCommand = 0;
        sdCommand = 0;
    }

    protected void setSdCommand(byte sdCommand) {
        SledLogger.log(3, false, TAG, "setSDCommand");
        this.sdCommand = sdCommand;
    }

    protected void setValue(int value) {
        SledLogger.log(3, false, TAG, "setValue");
        this.value = value;
    }

    /**
     * Writing all three together keeps them from one result; setValue and setStatus on their own
     * leave the earlier address in place.
     */
    protected void setAllValues(int address, int value, int status) {
        SledLogger.log(3, false, TAG, "setAllValues");
        this.address = address;
        this.value = value;
        this.status = status;
    }

    protected int getAddress() {
        SledLogger.log(3, false, TAG, "getAddress");
        return address;
    }

    protected void setStatus(int status) {
        SledLogger.log(3, false, TAG, "setStatus");
        this.status = status;
    }

    protected int getValue() {
        SledLogger.log(3, false, TAG, "getValue");
        return value;
    }

    protected void setRFCommand(int command) {
        SledLogger.log(3, false, TAG, "setRFCommand");
        rfCommand = command;
    }

    protected int getStatus() {
        SledLogger.log(3, false, TAG, "getStatus");
        return status;
    }

    protected int getRFCommand() {
        SledLogger.log(3, false, TAG, "getRFCommand");
        return rfCommand;
    }

    protected byte getSdCommand() {
        SledLogger.log(3, false, TAG, "getSDCommand");
        return sdCommand;
    }

    static {
        TAG = "D";
    }
}
