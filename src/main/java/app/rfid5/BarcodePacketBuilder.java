/*
 * Builds small barcode command packets: a header, the command byte, fixed bytes, then a 16-bit
 * checksum stored high byte first. Each call allocates a new array and overwrites the packet,
 * writeIndex and checksum fields.
 */
package app.rfid5;

class BarcodePacketBuilder {

    private static final String TAG;
    private byte[] packet;
    private int packetLength;
    private int writeIndex;
    private int checksum;

    // 16-bit two's-complement of the byte sum from index 1 up to length - 1
    private int computeChecksum(byte[] data, int length) {
        SledLogger.log(3, false, TAG, "getChecksum");
        int result = 65535;
        for (int i = 1; i < length; ++i) {
            result -= (data[i] & 255);
        }
        return ++result;
    }

    /**
     * Command -40 gives 11 bytes with FF 00 00 00 inserted, and any other command gives 7; byte 1
     * holds the length minus 3. For 0x10 the packet starts 06 04 10 04 00, bytes 1 to 4 sum to 24,
     * the checksum is 65536 - 24 = 65512, so the packet ends FF E8.
     */
    protected byte[] buildBarcodePacket(byte command) {
        SledLogger.log(3, false, TAG, "makeSBBarcodePacket op = " + (int) command);
        byte cmd = command;
        packetLength = 7;
        int n = 0;

        if (cmd == -40) {
            packetLength = 11;
        }
        if (packet != null) {
            packet = null;
        }

        packet = new byte[packetLength];

        packet[n++] = 6;
        packet[n++] = (byte)(packet.length - 3);

        packet[n++] = cmd;
        packet[n++] = 4;
        writeIndex = ++n;
        packet[writeIndex - 1] = 0;

        if (cmd == -40) {
            packet[n++] = -1;
            packet[n++] = 0;
            packet[n++] = 0;
            writeIndex = ++n;
            packet[n -1] = 0;
        }

        checksum = computeChecksum(packet, writeIndex);

        packet[writeIndex] = (byte)(checksum >> 8);
        packet[++writeIndex] = (byte)(checksum & 255);

        return packet;
    }

    static {
        TAG = "G";
    }
}
