package com.galneto.retail.idreader.packets;

/**
 * Abstract base class for packet parsers received from the reader.
 */
public abstract class ReceivablePacket
        extends Packet {

}
