package com.galneto.retail.idreader.exceptions;

/**
 * The bytes received from a device do not form a valid packet.
 */
public class PacketParseException extends RuntimeException {
    public PacketParseException(String message) {
        super(message);
    }
}
