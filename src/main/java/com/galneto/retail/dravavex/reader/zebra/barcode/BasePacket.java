/*
 * Models a frame as opcode, source, status and data, either parsed from received bytes or built
 * for sending.
 */
package com.galneto.retail.dravavex.reader.zebra.barcode;

import java.io.EOFException;

import okio.Buffer;

/**
 * Represents an SSI Packet.
 */
public class BasePacket {
    private final int opcode;
    private final int source;
    private final int status;
    private byte[] data;

    /**
     * The array must begin at the opcode; these three bytes are read unsigned (0 to 255), and all
     * remaining bytes, trailing ones included, become data.
     */
    BasePacket(byte[] buffer) throws EOFException {
        Buffer b = new Buffer();
        b.write(buffer);
        opcode = b.readByte() & 0xFF;
        source = b.readByte() & 0xFF;
        status = b.readByte() & 0xFF;
        data = b.readByteArray();
    }

    public BasePacket(int opcode) {
        this(opcode, new byte[0]);
    }

    public BasePacket(int opcode, byte[] data) {
        this.opcode = opcode;
        this.source = SSIPacket.SOURCE_HOST;
        this.status = 0;
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public int getOpcode() {
        return opcode;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Bit 0x02 of status marks that more frames follow: status 0x02 gives false, 0x00 gives true.
     */
    public boolean isLastFrame() {
        return (status & 0x02) == 0;
    }
}
