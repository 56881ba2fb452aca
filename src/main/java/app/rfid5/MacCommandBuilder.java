/*
 * Produces eight-byte MAC command frames: two command bytes, a 16-bit address low byte first, and
 * a 32-bit data word low byte first, with zeros where a field is unused. The methods keep no state
 * and return a new array on every call.
 */
package app.rfid5;

class MacCommandBuilder {

    private static final String TAG;

    public MacCommandBuilder() {
        SledLogger.log(3, false, TAG, "MacCmd");
    }

    protected byte[] getRadioAbortData() {
        SledLogger.log(3, false, TAG, "getRadioAbortOperationData");
        return new byte[] { 0x40, 0x03, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };
    }

    protected byte[] getMacReadRegisterData(int memoryAddress) {
        SledLogger.log(3, false, TAG, "getMacReadRegisterData");
        return new byte[] { 0x00, 0x00, (byte)(memoryAddress & 0xFF), (byte)((memoryAddress >> 8) & 0xFF), 0x00, 0x00, 0x00, 0x00 };
    }

    /**
     * Data 0x12345678 at address 0x0105 gives 01 00 05 01 78 56 34 12; address bits above the low
     * 16 are dropped.
     */
    protected byte[] getMacWriteRegisterData(int memoryAddress, int data) {
        SledLogger.log(3, false, TAG, "getMacWriteRegisterData");
        return new byte[] {0x01, 0x00, (byte)(memoryAddress & 0xFF), (byte)((memoryAddress >> 8) & 0xFF), (byte)(data & 0xFF), (byte)((data >> 8) & 0xFF), (byte)((data >> 16) & 0xFF), (byte)((data >> 24) & 0xFF)};
    }

    /**
     * Only the low 32 bits of the long reach the frame; any higher bits are cut off.
     */
    protected byte[] getMacWriteRegisterWideData(int memoryAddress, long data) {
        SledLogger.log(3, false, TAG, "getMacWriteRegisterData");
        return new byte[] {0x01, 0x00, (byte)(memoryAddress & 0xFF), (byte)((memoryAddress >> 8) & 0xFF), (byte)(data & 0xFF), (byte)((data >> 8) & 0xFF), (byte)((data >> 16) & 0xFF), (byte)((data >> 24) & 0xFF)};
    }

    protected byte[] getRadioRebootData() {
        SledLogger.log(3, false, TAG, "getRadioRebootData");
        return new byte[] { -64, 0x02, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };
    }

    static {
        TAG = "C";
    }
}
